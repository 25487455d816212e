package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import com.bratarel.licai.net.client.RequestManager;

class LoanDetailCallback implements com.android.a.t.b_2<SearchLoanDetailResponse> {

    final Activity_companyProductDetial activity;

    LoanDetailCallback(Activity_companyProductDetial activity) {
        this.activity = activity;
    }

    @Override
    public void a(SearchLoanDetailResponse response) {
        if (RequestManager.checkResponse(activity.getActivityContext(), response, null, true)) {
            // The raw response is stored first because the list-item form is built from this
            // field. setData receives the built item, not the response.
            activity.loanDetail = response;
            activity.investItem = SearchInvestListResponse.ElementInvestList.getElementInvestDetailFromRequest(activity.loanDetail);
            activity.setData(activity.investItem);
        }
    }
}
