package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import com.bratarel.licai.net.client.RequestManager;

class CompanyInfoCallback implements com.android.a.t.b_2<SearchLoanDeatailExtraResponse> {
    final CompanyInfoFragment fragment;
    CompanyInfoCallback(CompanyInfoFragment companyFragment) {
        this.fragment = companyFragment;
    }

    @Override
    public void a(SearchLoanDeatailExtraResponse response) {
        // The views are bound only after checkResponse accepts the response. getContext returns
        // null once the fragment is detached.
        if (RequestManager.checkResponse(fragment.getContext(), response, null, true)) {
            fragment.bindCompanyInfo(response);
        }
    }
}
