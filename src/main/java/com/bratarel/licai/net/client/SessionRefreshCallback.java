/*
 * Handles a login reply for one request. On status 200 it passes 0 to nativeSaveAESkey, copies the
 * current static session id into the request object if there is one, and re-queues the request.
 * Otherwise it passes -1, gives the login response itself to the request's listener along with
 * that request's stored headers, and cancels it.
 */
package com.bratarel.licai.net.client;

import android.content.Context;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;

import java.util.Map;

class SessionRefreshCallback implements ResponseHeadersListener<P2PLoginResponse> {

	final SessionJsonRequest request;
	SessionRefreshCallback(SessionJsonRequest request) {
		this.request = request;
	}
	
	@Override
	public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
		SessionJsonRequest.applyResponseHeaders(response, headers);

		int loginStatus = response.getStatusCode();
		if (200 == loginStatus) {
			BratarelSecurityUtils.nativeSaveAESkey(0);
			
			if(request.request != null) {
				request.request.setSessionId(P2PLoginResponse.sSessionId);
			}
			ApiClient.getInstance((Context) null).getQueue().add(request);
		} else {
			BratarelSecurityUtils.nativeSaveAESkey(-1);
			request.responseListener.onResponse(response, request.responseHeaders);
			request.cancel();
		}
	}
}
