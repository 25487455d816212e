package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.GetInviteListResponse;
import com.bratarel.licai.net.client.RequestManager;

import java.util.Map;

class InviteListResponseListener implements com.android.a.t.c_2<GetInviteListResponse> {

	@Override
	public void a(GetInviteListResponse r, Map<String, String> responseHeaders) {
		// The list is updated only when checkResponse accepts the response. Otherwise the response
		// is dropped.
		if (RequestManager.checkResponse(list, r, null, true)) {
			ActivityInvitationList.access$2600(list, r);
		}
	}
	
	final ActivityInvitationList list;
	InviteListResponseListener( ActivityInvitationList j ){
		list = j;
	}
}
