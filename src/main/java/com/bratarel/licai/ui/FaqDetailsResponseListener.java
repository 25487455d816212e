/*
 * Receives the FAQ-details reply and hides the dialog view first. Only if ApiClient.checkResponse
 * accepts the reply is it passed to a static method of Activity_Faq_Details for display.
 */
package com.bratarel.licai.ui;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import app.network.ApiClient;

import java.util.Map;

class FaqDetailsResponseListener implements app.network.ResponseHeadersListener<GetAgreementListResponse> {

	@Override
	public void onResponse(GetAgreementListResponse r, Map<String, String> responseHeaders) {
		details.dialogView.setVisibility(View.GONE);
		// A rejected reply leaves the dialog view hidden and nothing new shown.
		if (ApiClient.checkResponse(details, r, null, true)) {
			Activity_Faq_Details.access$4300(details, r);
		}
	}
	final Activity_Faq_Details details;
	FaqDetailsResponseListener( Activity_Faq_Details f ){
		details = f;
	}
}
