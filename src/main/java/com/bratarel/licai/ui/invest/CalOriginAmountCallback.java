package com.bratarel.licai.ui.invest;

import android.text.Html;

import com.bratarel.licai.fep.message.protocol.CalOriginAmountResponse;
import app.network.ApiClient;
import com.bratarel.licai.util.NumberFormatUtils;

class CalOriginAmountCallback implements com.android.volley.Response.Listener<CalOriginAmountResponse> {
    final Activity_InvestConfirm_Transfer activity;
    CalOriginAmountCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CalOriginAmountResponse response) {
        // Nothing changes unless checkResponse accepts the response. The previous amounts and
        // labels then stay as they were.
        if (ApiClient.checkResponse(activity.getContext2(), response, null, false)) {
            activity.refreshAmounts();
            activity.undertakePrincipalText.setText(Html.fromHtml("承接  (原标)  本金: <font color='#333333'>" + NumberFormatUtils.formatDecimal(response.originAmount.doubleValue()) + "元</font>"));
            // Both labels use the same origin amount. The interest is what is left to collect for
            // the copies less that principal, worked out by the activity.
            activity.undertakeInterestText.setText(Html.fromHtml("承接  (原标)  利息: <font color='#333333'>" + activity
                    .calcLeftAmount(response.originAmount.doubleValue()) + "元</font>"));
        }
    }
}
