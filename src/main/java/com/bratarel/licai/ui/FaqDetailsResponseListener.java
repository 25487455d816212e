package com.bratarel.licai.ui;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.net.client.RequestManager;

import java.util.Map;

class FaqDetailsResponseListener implements com.android.a.t.c_2<GetAgreementListResponse> {

	@Override
	public void a(GetAgreementListResponse r, Map<String, String> responseHeaders) {
		// Hidden before the check, so dialogView goes away even when checkResponse rejects the
		// response.
		details.dialogView.setVisibility(View.GONE);
		if (RequestManager.checkResponse(details, r, null, true)) {
			Activity_Faq_Details.access$4300(details, r);
		}
	}
	final Activity_Faq_Details details;
	FaqDetailsResponseListener( Activity_Faq_Details f ){
		details = f;
	}
}
