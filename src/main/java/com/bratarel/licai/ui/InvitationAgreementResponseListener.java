package com.bratarel.licai.ui;

import android.text.Html;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.net.client.RequestManager;

import java.util.Map;

/**
 * Shows the first agreement's HTML body as the gift rule. If the check fails or the list is null
 * or empty, the view stays unchanged.
 */
class InvitationAgreementResponseListener implements com.android.a.t.c_2<GetAgreementListResponse> {

	@Override
	public void a(GetAgreementListResponse r,
			Map<String, String> resopnseHeaders) {
		if (RequestManager.checkResponse(friends, r, null, true)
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
