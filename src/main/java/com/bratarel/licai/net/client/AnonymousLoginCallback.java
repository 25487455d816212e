/*
 * Handles the reply to the anonymous login that a 401 starts, and settles every request waiting in
 * the shared pending list. After the headers are applied, a 200 status passes 0 to
 * nativeSaveAESkey. Each waiting request is then either resent with the new session id or answered
 * with a fresh response that carries the original status code. Any other status passes -1 and
 * answers and cancels all of them. The list is cleared afterwards, so a later 401 can start a new
 * login.
 */
package com.bratarel.licai.net.client;

import android.content.Context;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;

import java.util.Map;

class AnonymousLoginCallback implements ResponseHeadersListener<P2PLoginResponse> {

	final SessionJsonRequest<? extends ResponseSupport> request;
	final boolean retryAllowed;
	final int statusCode;

	AnonymousLoginCallback(SessionJsonRequest<? extends ResponseSupport> request, boolean retryAllowed, int statusCode) {
		this.request = request;
		this.retryAllowed = retryAllowed;
		this.statusCode = statusCode;
	}

	@Override
	public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
		SessionJsonRequest.applyResponseHeaders(response, headers);
		int loginStatus = response.getStatusCode();
		if (200 == loginStatus) {
			// success
			BratarelSecurityUtils.nativeSaveAESkey(0);
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				// A request is failed rather than resent when retryAllowed is true or it has no
				// retries left.
				if (retryAllowed || !req.canRetry()) {
					try {
						ResponseSupport res = (ResponseSupport) req.responseClass.newInstance();
						res.setStatusCode(statusCode);
						req.responseListener.onResponse(res, headers);
						req.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				
				req.request.setSessionId(P2PLoginResponse.sSessionId);
				ApiClient.getInstance((Context) null).getQueue().add(req);
				// The retry is counted after re-queueing, so canRetry limits how often one request
				// can loop through this path.
				req.incrementRetry();
			}
			SessionJsonRequest.pendingRequests.clear();
		} else {
			BratarelSecurityUtils.nativeSaveAESkey(-1);
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				try {
					ResponseSupport res = (ResponseSupport) req.responseClass.newInstance();
					res.setStatusCode(statusCode);
					req.responseListener.onResponse(res, headers);
					req.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			SessionJsonRequest.pendingRequests.clear();
		}
	}
}
