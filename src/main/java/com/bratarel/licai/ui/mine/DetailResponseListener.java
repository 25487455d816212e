package com.bratarel.licai.ui.mine;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

import app.network.ApiClient;
import app.util.DialogManager;

/**
 * The investment's details for ActivityMyInvestDetail: kept on the screen, then drawn.
 */
public class DetailResponseListener implements Response.Listener<SearchMyInvestListResponse.ElementInvestList> {
    public final ActivityMyInvestDetail activity;

    public DetailResponseListener(ActivityMyInvestDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchMyInvestListResponse.ElementInvestList response) {
        DialogManager.resetLoading();
        if (!ApiClient.checkResponse(activity, response, null, true)) {
            return;
        }
        activity.investDetail = response;
        activity.showDetail();
    }
}
