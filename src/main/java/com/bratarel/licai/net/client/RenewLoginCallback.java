package com.bratarel.licai.net.client;

import android.content.Context;

import com.android.a.t;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;

import java.util.Map;

class RenewLoginCallback implements t.c_2<P2PLoginResponse> {

	final SessionJsonRequest<? extends ResponseSupport> request;
	
	RenewLoginCallback(SessionJsonRequest<? extends ResponseSupport> request) {
		this.request = request;
	}

	@Override
	public void a(P2PLoginResponse response, Map<String, String> headers) {
		SessionJsonRequest.applyResponseHeaders(response, headers);
		int loginStatus = response.getStatusCode();
		if (200 == loginStatus) {
			// success
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				req.request.setSessionId(P2PLoginResponse.sSessionId);
				RequestManager.getInstance((Context) null).addRequest(req);
			}
			SessionJsonRequest.pendingRequests.clear();
		} else {
			
			for (SessionJsonRequest req : SessionJsonRequest.pendingRequests) {
				req.responseListener.a(response, headers);
				req.e();
			}
			SessionJsonRequest.pendingRequests.clear();
		}
	}

}
