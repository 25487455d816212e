/*
 * Handles a login reply for a single request rather than the shared pending list. On status 200 it
 * stores the new session id and registration id, passes 0 to nativeSaveAESkey, and then does one
 * of three things. It forwards the login response itself, forwards the saved pendingResponse, or
 * refreshes the session header and resends the request. On any other status it passes -1, hands
 * pendingResponse to the listener and cancels the request.
 */
package com.bratarel.licai.net.client;

import android.content.Context;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.Map;

class LoginSuccessCallback implements ResponseHeadersListener<P2PLoginResponse> {

	final SessionJsonRequest request;
	final int expectedStatus;
	final boolean isRelogin;
	final ResponseSupport pendingResponse;

	LoginSuccessCallback(SessionJsonRequest request, int expectedStatus, boolean isReauth, ResponseSupport pendingResponse) {
		this.request = request;
		this.expectedStatus = expectedStatus;
		this.isRelogin = isReauth;
		this.pendingResponse = pendingResponse;
	}

	@Override
	public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
		SessionJsonRequest.applyResponseHeaders(response, headers);

		int statusCode  = response.getStatusCode();

		if (200 == statusCode) {
			// success
			P2PLoginResponse.sSessionId = response.data.sessionId;
			ZKBCApplication.getInstance().setRegistrationId("" + response.data.member.profile.memberId);
			BratarelSecurityUtils.nativeSaveAESkey(0);
			

			// This check comes before isRelogin, so with 412 the relogin flag is ignored.
			if (412 == expectedStatus) {
				request.responseListener.onResponse(response, headers);
				request.cancel();
			} else {
				if (isRelogin) {
					request.responseListener
							.onResponse(pendingResponse, headers);
					request.cancel();
				} else {
					request.refreshSessionHeader();
					ApiClient.getInstance((Context) null).getQueue().add(request);
				}
			}
		} else {
			BratarelSecurityUtils.nativeSaveAESkey(-1);
			request.responseListener.onResponse(pendingResponse, headers);
			request.cancel();
		}
	}

}
