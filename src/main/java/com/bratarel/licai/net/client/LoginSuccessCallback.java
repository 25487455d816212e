package com.bratarel.licai.net.client;

import android.content.Context;

import com.android.a.t;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.Map;

class LoginSuccessCallback implements t.c_2<P2PLoginResponse> {

	final AuthJsonRequest request;
	final int expectedStatus;
	final boolean isRelogin;
	final ResponseSupport pendingResponse;

	LoginSuccessCallback(AuthJsonRequest request, int expectedStatus, boolean isReauth, ResponseSupport pendingResponse) {
		this.request = request;
		this.expectedStatus = expectedStatus;
		this.isRelogin = isReauth;
		this.pendingResponse = pendingResponse;
	}

	@Override
	public void a(P2PLoginResponse response, Map<String, String> headers) {
		AuthJsonRequest.applyResponseHeaders(response, headers);

		int statusCode  = response.getStatusCode();

		if (200 == statusCode) {
			// success
			P2PLoginResponse.sSessionId = response.data.sessionId;
			ZKBCApplication.getInstance().setNotificationId("" + response.data.member.profile.memberId);
			BratarelSecurityUtils.nativeSaveAESkey(0);
			

			if (412 == expectedStatus) {
				request.responseListener.a(response, headers);
				request.e();
			} else {
				if (isRelogin) {
					request.responseListener
							.a(pendingResponse, headers);
					request.e();
				} else {
					request.refreshSessionHeader();
					RequestManager.getInstance((Context) null).addToQueue(null, request);
				}
			}
		} else {
			BratarelSecurityUtils.nativeSaveAESkey(-1);
			request.responseListener.a(pendingResponse, headers);
			request.e();
		}
	}

}
