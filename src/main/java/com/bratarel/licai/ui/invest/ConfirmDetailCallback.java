package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import app.network.ApiClient;

/**
 * The reloaded loan of the confirm screen replaces its list item; with proceedToBuy the buy
 * button's checks then run on the fresh figures.
 */
class ConfirmDetailCallback implements com.android.volley.Response.Listener<SearchLoanDetailResponse> {
    final Activity_InvestConfirm activity;
    final boolean proceedToBuy;

    ConfirmDetailCallback(Activity_InvestConfirm activity, boolean proceedToBuy) {
        this.activity = activity;
        this.proceedToBuy = proceedToBuy;
    }

    @Override
    public void onResponse(SearchLoanDetailResponse response) {
        if (ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            activity.loanItem = SearchInvestListResponse.ElementInvestList.getElementInvestDetailFromRequest(response);
            activity.contracts = activity.loanItem.contracts;
            activity.refreshInvestButton();
            if (proceedToBuy) {
                activity.onClick(activity.investButton);
            }
        }
    }
}
