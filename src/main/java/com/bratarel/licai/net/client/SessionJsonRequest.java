/*
 * Wraps a Volley request that posts a protocol object as UTF-8 JSON to a URL derived from its
 * message id, then parses the reply into the given response class. On delivery, response headers
 * may override the status code, and some codes are handled here instead of reaching the listener.
 * For 402 it resends with a newer session id or starts a renewal, for 408 it resends up to a retry
 * limit, and for 401 it logs out a logged-in user and starts an anonymous login. Requests waiting
 * for a session sit in the static pendingRequests list. Only the first one added starts the login,
 * and its callback then replays or fails every waiter.
 */
package com.bratarel.licai.net.client;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.bratarel.android.lib.security.Base64Codec;
import com.bratarel.android.lib.security.RSAUitls;
import com.bratarel.api.ApiEndpoints;
import app.holder.ExtrasHolder;
import com.bratarel.licai.fep.message.protocol.BaseRequestV2;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionJsonRequest<T extends ResponseSupport> extends Request {

	private final static String contentType = String.format("application/json; charset=%s",	"utf-8");
	
	/**
	 * Shared by all instances and the login callbacks; while it is non-empty a login is already
	 * running, so later requests are only queued here.
	 */
	static List<SessionJsonRequest<? extends ResponseSupport>> pendingRequests = new ArrayList<SessionJsonRequest<? extends ResponseSupport>>();
	
	/**
	 * With the check retryCount < maxRetries - 1, canRetry is true for counts 0 to 3, so a request
	 * is re-sent at most four times.
	 */
	private static int maxRetries = 5;
	
	private Map<String, String> headers = new HashMap<String, String>(); 

	final RequestSupport request;
	
	final Class<T> responseClass;
	
	Map<String, String> responseHeaders;
	
	/**
	 * Starts true so a plain cancel works. handleResponse sets it to false while a retry or login
	 * may still resend this request, which makes the next cancel only restore the flag.
	 */
	private boolean responseHandled = true;
	
	private int retryCount = 0;
	
	public static final com.google.gson.Gson gson = new com.google.gson.Gson();

	ResponseHeadersListener<T> responseListener;

	public SessionJsonRequest(int method, Class<T> clazz, RequestSupport jsonRequest, ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
		super(method, ApiEndpoints.messageApiUrl(jsonRequest.getMessageId()), errorListener);
		this.responseListener = listener;
		this.request = jsonRequest;
		this.responseClass = clazz;
		
		// 7000 ms timeout, one Volley-level retry and a backoff multiplier of 1.0.
		setRetryPolicy(new com.android.volley.DefaultRetryPolicy(7000, 1, 1.0F));
		setShouldCache(false);
	}
	
	public void incrementRetry() {
		this.retryCount++;
	}
	
	public boolean canRetry() {
		return this.retryCount < maxRetries - 1;
	}
	
	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}
	
	@Override
	public byte[] getPostBody() {
		return getBody();
	}
	
	@Override
	public String getBodyContentType() {
		return contentType;
	}

	@Override
	public byte[] getBody() {
		// Stays null when there is no request object or serialisation throws.
		byte[] requestBody = null;
		try {
			if (request != null) {
				requestBody = gson.toJson(request).getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", request, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestBody;
	}
	
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			// Kept so handleResponse can apply them after delivery.
			responseHeaders = response.headers;
			// An empty body still succeeds with a freshly constructed response instance, whose
			// status may then come from the StatusCode header.
			if(response.data.length > 0) {
				String json = new String(response.data, "utf-8");
				Log.d("----jdoe", "----jdoe--GsonBaseRequest--json length:" + json.length());
				result = Response.success(gson.fromJson(json, responseClass), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
			} else {
				result = Response.success(responseClass.newInstance(), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (com.google.gson.JsonSyntaxException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(Object response) {
		handleResponse((T) (ResponseSupport) response);
	}

	protected void handleResponse(T t) {
		// Applied first because a StatusCode header replaces the parsed status that the branches
		// below test.
		applyResponseHeaders(t, responseHeaders);
		
		int statusCode = t.getStatusCode();
		
		responseHandled = false;
		if (402 == statusCode) {
			if (!TextUtils.equals(P2PLoginResponse.sSessionId, request.getSessionId())) {
				// the session was renewed meanwhile, resend with the current session id
				request.setSessionId(P2PLoginResponse.sSessionId);
				ApiClient.getInstance((Context) null).getQueue().add(this);
			} else {
				// The ids match, so the current session itself was rejected; this request is
				// parked, and a renewal starts if none is pending.
				queueAndReauth(this, statusCode,
						ZKBCApplication.getInstance().isLoggedIn());
			}
		} else if (408 == statusCode) {
			// when meeting 408 error code, just request again.
			if (canRetry()) {
				// After four re-sends, a further 408 is delivered to the listener unchanged.
				incrementRetry();
				ApiClient.getInstance((Context) null).getQueue().add(this);
			} else {
				responseHandled = true;
				responseListener.onResponse(t, responseHeaders);
			}
		}else if(401 == statusCode){
			//User has loggedIn at other device.
			
			boolean logined = ZKBCApplication.getInstance().isLoggedIn();
			// Only a logged-in user is logged out and told through an event and a toast; either
			// way the request is queued for an anonymous login.
			if(logined) {
				ZKBCApplication.getInstance().logout();
				Bundle loginInfo = new Bundle();
		        loginInfo.putInt("type", 0);
		        loginInfo.putBoolean("bLogined", false);
		        EventBus.getDefault().post(new ExtrasHolder(loginInfo));
		        Toast.makeText(ZKBCApplication.getInstance(), "您已在别处登录，如非本人操作请尽快修改密码.", Toast.LENGTH_SHORT).show();
			}
			queueAndReauth(this, statusCode, logined);
		} else {
			responseHandled = true;
			responseListener.onResponse(t, responseHeaders);
		}
	}
	
	public void queueAndReauth(SessionJsonRequest<? extends ResponseSupport> request, int statusCode, boolean isReauth) {
		// The request is added before the size check, so a size of 1 means this is the first
		// waiter and must start the login; codes other than 401 and 402 only add it.
		pendingRequests.add(request);
		if (statusCode == 401) {
			if (pendingRequests.size() == 1) {
				// initiate anonymous login
				ApiClient.getInstance((Context) null).login(null, P2PLoginRequest.AnonymousSignInRequest(), new AnonymousLoginCallback(this, isReauth, statusCode), getErrorListener());
			}
		} else if (statusCode == 402) {
			if (pendingRequests.size() == 1) {
				ApiClient.getInstance((Context) null).login(null, P2PLoginRequest.renewRequest(),
						new RenewLoginCallback(this), getErrorListener());
			}
		}
	}
	
	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		return headers;
	}
	
	public void refreshSessionHeader() {
		// Used before a resend after login, so both the header and the request object carry the
		// latest session id.
		headers.put("SessionId", P2PLoginResponse.sSessionId);
		if (request != null) {
			request.setSessionId(P2PLoginResponse.sSessionId);
		}
	}
	
	@Override
	public String getUrl() {
		String str = super.getUrl();
		try {
			if(getParams() != null) {
				// Volley's base getBody URL-encodes the getParams map, so the encoded query
				// parameters are appended straight to the URL.
				str = super.getUrl() + new String(super.getBody());
			} else {
				str = super.getUrl();
			}
		} catch (com.android.volley.AuthFailureError e) {
			e.printStackTrace();
		}
		return str;
	}
	
	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		return  (request != null) ? request.qureyParameters() : null;
	}
	
	@Override
	public void cancel() {
		// Only a handled request is really cancelled and loses its listener; otherwise this call
		// just marks it handled, so a second cancel takes effect.
		if(responseHandled) {
			super.cancel();
			responseListener = null;
		}
		responseHandled = true;
	}

	public static void applyResponseHeaders(ResponseSupport t,
			Map<String, String> headers) {

		// Null or empty headers leave the response and the static values untouched.
		if (headers != null && !headers.isEmpty()) {
			if (headers.containsKey("StatusCode")) {
				t.setStatusCode(Integer.valueOf(headers
						.get("StatusCode")));
			}

			if (headers.containsKey("RequestId")) {
				// Stored in a static field shared by all requests, so the most recent response's
				// value wins.
				BaseRequestV2.requestId = Long.valueOf(headers.get("RequestId"));
			}

			if (headers.containsKey("Key")) {
				RSAUitls.publicExponent = new String(
						Base64Codec.decode(headers
								.get("Key")));
			}
		}
	}
}
