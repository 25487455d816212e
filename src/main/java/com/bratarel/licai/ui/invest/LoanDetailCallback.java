/*
 * Handles the loan detail response for the company product detail screen. Only an accepted
 * response is used: it is stored on the activity, converted into an invest list element, and that
 * element is passed to setData to fill the screen.
 */
package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import app.network.ApiClient;

class LoanDetailCallback implements com.android.volley.Response.Listener<SearchLoanDetailResponse> {

    final Activity_companyProductDetial activity;

    LoanDetailCallback(Activity_companyProductDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchLoanDetailResponse response) {
        if (ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            activity.loanDetail = response;
            activity.investItem = SearchInvestListResponse.ElementInvestList.getElementInvestDetailFromRequest(activity.loanDetail);
            activity.setData(activity.investItem);
        }
    }
}
