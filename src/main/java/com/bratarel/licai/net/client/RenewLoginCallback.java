/*
 * Handles the reply to the session renewal that a 402 starts, and settles every request in the
 * shared pending list. On status 200 each waiting request takes the current session id and is
 * re-queued. Otherwise each one gets a new instance of its response class carrying the login
 * status code and message, is delivered to its listener and cancelled. The list is then cleared.
 */
package com.bratarel.licai.net.client;

import android.content.Context;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;

import java.util.Map;

class RenewLoginCallback implements ResponseHeadersListener<P2PLoginResponse> {

	final SessionJsonRequest<? extends ResponseSupport> request;
	
	RenewLoginCallback(SessionJsonRequest<? extends ResponseSupport> request) {
		this.request = request;
	}

	@Override
	public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
		SessionJsonRequest.applyResponseHeaders(response, headers);
		int loginStatus = response.getStatusCode();
		if (200 == loginStatus) {
			// success
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				req.request.setSessionId(P2PLoginResponse.sSessionId);
				ApiClient.getInstance((Context) null).getQueue().add(req);
			}
			SessionJsonRequest.pendingRequests.clear();
		} else {
			
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				try {
					ResponseSupport res = (ResponseSupport) req.responseClass.newInstance();
					res.setStatusCode(loginStatus);
					res.setStatusMessage(response.getStatusMessage());
					req.responseListener.onResponse(res, headers);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cancel sits outside the try, so a request is cancelled even when building its
				// response throws.
				req.cancel();
			}
			SessionJsonRequest.pendingRequests.clear();
		}
	}

}
