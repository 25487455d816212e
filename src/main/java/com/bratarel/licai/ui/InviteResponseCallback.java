package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.GetInviteResponse;
import app.network.ApiClient;
import app.util.DialogManager;

import java.util.Map;

/**
 * Keeps the user's invite data and then loads the share image. A response that fails the check
 * leaves sharing off.
 */
class InviteResponseCallback implements app.network.ResponseHeadersListener<GetInviteResponse> {

	@Override
	public void onResponse(GetInviteResponse r,
			Map<String, String> resopnseHeaders) {
		DialogManager.resetLoading();
		if (ApiClient.checkResponse(friends, r, null, true)) {
			friends.inviteResponse = r;
			friends.loadShareImage();
		}
	}

	final ActivityInvitationFriends friends;
	InviteResponseCallback( ActivityInvitationFriends friends){
		this.friends = friends;
	}
}
