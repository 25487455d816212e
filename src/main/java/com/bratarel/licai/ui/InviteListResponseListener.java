/*
 * Passes an invite-list reply to ActivityInvitationList.showInvitors, but only when
 * ApiClient.checkResponse accepts it. A rejected reply changes nothing here.
 */
package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.GetInviteListResponse;
import app.network.ApiClient;

import java.util.Map;

class InviteListResponseListener implements app.network.ResponseHeadersListener<GetInviteListResponse> {

	@Override
	public void onResponse(GetInviteListResponse r, Map<String, String> responseHeaders) {
		if (ApiClient.checkResponse(list, r, null, true)) {
			list.showInvitors(r);
		}
	}
	
	final ActivityInvitationList list;
	InviteListResponseListener( ActivityInvitationList j ){
		list = j;
	}
}
