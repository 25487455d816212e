package com.bratarel.licai.net.client;

import android.content.Context;

import com.android.a.t;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;

import java.util.Map;

class SessionRefreshCallback implements t.c_2<P2PLoginResponse> {

	final AuthJsonRequest request;
	SessionRefreshCallback(AuthJsonRequest request) {
		this.request = request;
	}
	
	@Override
	public void a(P2PLoginResponse response, Map<String, String> headers) {
		AuthJsonRequest.applyResponseHeaders(response, headers);

		int loginStatus = response.getStatusCode();
		if (200 == loginStatus) {
			BratarelSecurityUtils.nativeSaveAESkey(0);
			
			if(request.request != null) {
				request.request.setSessionId(P2PLoginResponse.sSessionId);
			}
			RequestManager.getInstance((Context) null).addToQueue(null, request);
		} else {
			BratarelSecurityUtils.nativeSaveAESkey(-1);
			request.responseListener.a(response, request.responseHeaders);
			request.e();
		}
	}
}
