/*
 * Shows the invitation gift rules when the reply passes ApiClient.checkResponse and holds at least
 * one item. The first item's HTML body is rendered into giftRuleText, and that view is made
 * visible.
 */
package com.bratarel.licai.ui;

import android.text.Html;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import app.network.ApiClient;

import java.util.Map;

class InvitationAgreementResponseListener implements app.network.ResponseHeadersListener<GetAgreementListResponse> {

	@Override
	public void onResponse(GetAgreementListResponse r,
			Map<String, String> resopnseHeaders) {
		// The checks run left to right, so get(0) is reached only when an item exists. Otherwise
		// giftRuleText keeps its earlier text and visibility.
		if (ApiClient.checkResponse(friends, r, null, true)
				&& r.data != null && r.data.items != null
				&& !r.data.items.isEmpty()) {
			friends.giftRuleText.setText(Html
					.fromHtml(r.data.items.get(0).body));
			friends.giftRuleText.setVisibility(View.VISIBLE);
		}
	}
	
	final ActivityInvitationFriends friends;
	InvitationAgreementResponseListener( ActivityInvitationFriends friends){
		this.friends = friends;
	}
}
