/*
 * Volley listener that passes a loan extra-detail reply to
 * ActivitiesDescriptionActivity.showDetail, once ApiClient.checkResponse accepts it against the
 * activity's context.
 */
package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import app.network.ApiClient;

/**
 * 更新ActivitiesDescriptionActivity界面
 */
class ActivitiesDescriptionCallback implements com.android.volley.Response.Listener<SearchLoanDeatailExtraResponse> {

    final ActivitiesDescriptionActivity activity;

    ActivitiesDescriptionCallback(ActivitiesDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchLoanDeatailExtraResponse res) {
        // A rejected reply leaves the activity's display unchanged.
        if (ApiClient.checkResponse(activity.getContext2(),res,null,true)) {
            activity.showDetail(res);
        }
    }
}
