package com.bratarel.licai.net.client;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.a.m;
import com.android.a.o;
import com.android.a.p;
import com.android.a.t;
import com.android.a.z;
import com.bratarel.android.lib.security.Base64Codec;
import com.bratarel.android.lib.security.RSAUitls;
import com.bratarel.api.ApiEndpoints;
import com.bratarel.licai.bundle.BundleContainer;
import com.bratarel.licai.fep.message.protocol.BaseRequestV2;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import a.a.a.c_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionJsonRequest<T extends ResponseSupport> extends p {

	private final static String contentType = String.format("application/json; charset=%s",	"utf-8");
	
	static List<SessionJsonRequest<? extends ResponseSupport>> pendingRequests = new ArrayList<SessionJsonRequest<? extends ResponseSupport>>();
	
	private static int maxRetries = 5;
	
	private Map<String, String> headers = new HashMap<String, String>(); 

	final RequestSupport request;
	
	final Class<T> responseClass;
	
	private Map<String, String> responseHeaders;
	
	private boolean responseHandled = true;
	
	private int retryCount = 0;
	
	public static final com.b.a.j gson = new com.b.a.j();

	t.c_2<T> responseListener;

	public SessionJsonRequest(int method, Class<T> clazz, RequestSupport jsonRequest, t.c_2<T> listener, t.a_2 errorListener) {
		super(method, ApiEndpoints.messageApiUrl(jsonRequest.getMessageId()), errorListener);
		this.responseListener = listener;
		this.request = jsonRequest;
		this.responseClass = clazz;
		
		a(new com.android.a.e(7000, 1, 1.0F));
		a(false);
	}
	
	public void incrementRetry() {
		this.retryCount++;
	}
	
	public boolean canRetry() {
		return this.retryCount < maxRetries - 1;
	}
	
	@Override
	public String n() {
		return r();
	}
	
	@Override
	public byte[] o() {
		return s();
	}
	
	@Override
	public String r() {
		return contentType;
	}

	@Override
	public byte[] s() {
		byte[] requestBody = null;
		try {
			if (request != null) {
				requestBody = gson.a(request).getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException uee) {
			z.d("Unsupported Encoding while trying to get the bytes of %s using %s", request, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestBody;
	}
	
	@Override
	protected t<T> a(m response) {
		t result;
		try {
			responseHeaders = response.c;
			if(response.b.length > 0) {
				String json = new String(response.b, "utf-8");
				Log.d("----jdoe", "----jdoe--GsonBaseRequest--json length:" + json.length());
				result = t.a(gson.a(json, responseClass), com.android.a.b.g.a(response));
			} else {
				result = t.a(responseClass.newInstance(), com.android.a.b.g.a(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = t.a(new o(e));
		} catch (com.b.a.z e) {
			result = t.a(new o(e));
		} catch (Exception e) {
			result = t.a(new o(e));
		}
		return result;
	}

	@Override
	protected void b(Object response) {
		handleResponse((T) (ResponseSupport) response);
	}

	protected void handleResponse(T t) {
		applyResponseHeaders(t, responseHeaders);
		
		int statusCode = t.getStatusCode();
		
		responseHandled = false;
		if (402 == statusCode) {
			if (P2PLoginResponse.sSessionId != request.getSessionId()) {
				// the session was renewed meanwhile, resend with the current session id
				request.setSessionId(P2PLoginResponse.sSessionId);
				RequestManager.getInstance((Context) null).addToQueue(null, this);
			} else {
				queueAndReauth(this, statusCode,
						ZKBCApplication.getInstance().isLoggedIn());
			}
		} else if (408 == statusCode) {
			// when meeting 408 error code, just request again.
			RequestManager.getInstance((Context) null).addToQueue(null, this);
		}else if(401 == statusCode){
			//User has loggedIn at other device.
			
			boolean logined = ZKBCApplication.getInstance().isLoggedIn();
			if(logined) {
				ZKBCApplication.getInstance().logout();
				Bundle loginInfo = new Bundle();
		        loginInfo.putInt("type", 0);
		        loginInfo.putBoolean("bLogined", false);
		        c_2.a().f(new BundleContainer(loginInfo));
		        Toast.makeText(ZKBCApplication.getInstance(), "您已在别处登录，如非本人操作请尽快修改密码.", Toast.LENGTH_SHORT).show();
			}
			queueAndReauth(this, statusCode, logined);
		} else {
			responseHandled = true;
			responseListener.a(t, responseHeaders);
		}
	}
	
	public void queueAndReauth(SessionJsonRequest<? extends ResponseSupport> request, int statusCode, boolean isReauth) {
		pendingRequests.add(request);
		if (statusCode == 401) {
			if (pendingRequests.size() == 1) {
				// initiate anonymous login
				RequestManager.getInstance((Context) null).sendLogin(null, P2PLoginRequest.AnonymousSignInRequest(), new AnonymousLoginCallback(this, isReauth, statusCode),
								c);
			}
		} else if (statusCode == 402) {
			if (pendingRequests.size() == 1) {
				RequestManager.getInstance((Context) null).sendLogin(null, P2PLoginRequest.renewRequest(),
						new RenewLoginCallback(this), c);
			}
		}
	}
	
	@Override
	public Map<String, String> k() throws com.android.a.a_2 {
		return headers;
	}
	
	public void refreshSessionHeader() {
		headers.put("SessionId", P2PLoginResponse.sSessionId);
		if (request != null) {
			request.setSessionId(P2PLoginResponse.sSessionId);
		}
	}
	
	@Override
	public String f() {
		String str = b;
		try {
			if(p() != null) {
				str = b + new String(super.s());
			} else {
				str = b;
			}
		} catch (com.android.a.a_2 e) {
			e.printStackTrace();
		}
		return str;
	}
	
	@Override
	protected Map<String, String> p() throws com.android.a.a_2 {
		return  (request != null) ? request.qureyParameters() : null;
	}
	
	@Override
	protected void e() {
		if(responseHandled) {
			super.e();
			responseListener = null;
		}
		responseHandled = true;
	}

	public static void applyResponseHeaders(ResponseSupport t,
			Map<String, String> headers) {

		if (headers != null && !headers.isEmpty()) {
			if (headers.containsKey("StatusCode")) {
				t.setStatusCode(Integer.valueOf(headers
						.get("StatusCode")));
			}

			if (headers.containsKey("RequestId")) {
				BaseRequestV2.requestId = Long.valueOf(headers.get("RequestId"));
			}

			if (headers.containsKey("Key")) {
				RSAUitls.publicExponentHex = new String(
						Base64Codec.decode(headers
								.get("Key")));
			}
		}
	}
}
