package com.bratarel.licai.ui.mine;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;

import app.network.ApiClient;

/**
 * One type of contracts of ActivityMyInvestDetail's investment: added to its contracts part.
 */
public class ContactResponseListener implements Response.Listener<GetContactListResponse> {
    public final ActivityMyInvestDetail activity;
    public final int type;
    public final GetContactListRequest request;

    public ContactResponseListener(ActivityMyInvestDetail activity, int type, GetContactListRequest request) {
        this.activity = activity;
        this.type = type;
        this.request = request;
    }

    @Override
    public void onResponse(GetContactListResponse response) {
        if (!ApiClient.checkResponse(activity, response, null, false)) {
            return;
        }
        activity.addContractViews(response.contracts);
    }
}
