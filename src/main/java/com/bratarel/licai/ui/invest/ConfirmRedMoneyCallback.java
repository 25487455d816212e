package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import app.network.ApiClient;

/**
 * The member's unused red packets arrive; the selection for the current share count is rebuilt
 * from them.
 */
class ConfirmRedMoneyCallback implements com.android.volley.Response.Listener<GetRedMoneyListResponse> {
    final Activity_InvestConfirm activity;

    ConfirmRedMoneyCallback(Activity_InvestConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetRedMoneyListResponse response) {
        if (ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            activity.redMoneyList = response.getGiftMoneys();
            activity.recalcRedMoney();
        }
    }
}
