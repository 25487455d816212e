/*
 * Receives the extra loan detail response for the company info tab and, only when
 * ApiClient.checkResponse accepts it, passes it to the fragment to fill its text sections and
 * licence list.
 */
package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import app.network.ApiClient;

class CompanyInfoCallback implements com.android.volley.Response.Listener<SearchLoanDeatailExtraResponse> {
    final CompanyInfoFragment fragment;
    CompanyInfoCallback(CompanyInfoFragment companyFragment) {
        this.fragment = companyFragment;
    }

    @Override
    public void onResponse(SearchLoanDeatailExtraResponse response) {
        if (ApiClient.checkResponse(fragment.getContext(), response, null, true)) {
            fragment.bindCompanyInfo(response);
        }
    }
}
