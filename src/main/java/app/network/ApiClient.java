/*
 * Sends protocol requests through one Volley RequestQueue that uses HurlStack with the default
 * HTTPS socket factory. Calls with a plain Response.Listener become GsonRequest objects sent to
 * ApiUrls.messageUrl(messageId), with the request serialized as JSON. Calls with a
 * ResponseHeadersListener become session requests, which are tagged, given addSessionId(), then
 * queued. login coordinates through the static pendingRequests list: it sends a real login only
 * when the list is empty and otherwise appends, and the reply is passed to every entry before the
 * list is cleared. checkResponse turns status codes into toasts, dialogs or callbacks and reports
 * success.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchAppSettingsResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_useTerm;

import app.urls.ApiUrls;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.Logger;
import app.util.Prefs;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class ApiClient {
	/**
	 * Shared across instances. While it is non-empty, login() appends instead of sending, and both
	 * login reply handlers walk it and then clear it.
	 */
	public static List<SessionRequest<? extends ResponseSupport>> pendingRequests = new ArrayList<SessionRequest<? extends ResponseSupport>>();
	public RequestQueue requestQueue;
	/**
	 * Volatile, so the double-checked lock in getInstance hands a fully built client to other
	 * threads.
	 */
	public volatile static ApiClient instance;

	public ApiClient(Context context) {
		HurlStack stack = new HurlStack(null, HttpsURLConnection.getDefaultSSLSocketFactory());
		requestQueue = Volley.newRequestQueue(context, stack);
	}

	/**
	 * A null context never creates the client. It returns whatever exists, which is null before
	 * the first call made with a context.
	 */
	public static ApiClient getInstance(Context context) {
		if (context == null) {
			return instance;
		}
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (null == instance) {
					instance = new ApiClient(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Method 0 is Volley's GET. The header-listener overload of sendRequest sends this through
	 * SessionRequest tagged with tag.hashCode(), so tag must not be null.
	 */
	public <T extends ResponseSupport> void sendQuiet(Object tag, RequestSupport request, Class<T> clazz, ResponseHeadersListener<T> successListener, Response.ErrorListener errorListener) {
		sendRequest(tag, 0, request, clazz, successListener, errorListener);
	}

	/**
	 * Also passes method 0, but through sendQuietWithMode, which builds a GsonSessionRequest
	 * rather than a SessionRequest.
	 */
	public <T extends ResponseSupport> void postQuiet(Object tag, RequestSupport request, Class<T> clazz, ResponseHeadersListener<T> successListener,
													  Response.ErrorListener errorListener) {
		sendQuietWithMode(tag, 0, request, clazz, successListener, errorListener);
	}

	public <T extends ResponseSupport> void sendQuietWithMode(Object tag, int method, RequestSupport request, Class<T> clazz,
															  ResponseHeadersListener<T> successListener, Response.ErrorListener errorListener) {
		// tag.hashCode() throws on a null tag. The Integer hash becomes the Volley tag, which is
		// the form cancel matches.
		enqueue(tag.hashCode(), new GsonSessionRequest<T>(method, clazz, request, successListener, errorListener));
	}

	public RequestQueue getQueue() {
		return requestQueue;
	}

	/**
	 * A request may carry either the tag object itself (login's enqueue(obj, ...)) or its Integer
	 * hash (the send and quiet paths), so both forms are cancelled. For example, a tag whose
	 * hashCode is 42 cancels requests tagged with that object and requests tagged with Integer 42.
	 */
	public void cancel(Object tag) {
		requestQueue.cancelAll(tag);
		requestQueue.cancelAll(request -> Integer.valueOf(tag.hashCode()).equals(request.getTag()));
	}

	/**
	 * Method 1 is Volley's POST. A plain Response.Listener selects the GsonRequest overload of
	 * sendRequest, which does not call addSessionId.
	 */
	public <T extends ResponseSupport> void send(Object tag, RequestSupport request, Class<T> clazz, Response.Listener<T> simpleCallback,
												 Response.ErrorListener errorListener) {
		sendRequest(tag, 1, request, clazz, simpleCallback, errorListener);
	}

	public <T extends ResponseSupport> void send(Object tag, RequestSupport request, Class<T> clazz, Response.Listener<T> simpleCallback) {
		// DefaultErrorHandler only dismisses the loading state, so the caller never sees the
		// error.
		sendRequest(tag, 1, request, clazz, simpleCallback, new DefaultErrorHandler());
	}

	/**
	 * A ResponseHeadersListener selects the session overload, so the request goes through enqueue
	 * and addSessionId.
	 */
	public <T extends ResponseSupport> void send(Object tag, RequestSupport request, Class<T> clazz, ResponseHeadersListener<T> successListener) {
		sendRequest(tag, 1, request, clazz, successListener, new DefaultErrorHandler());
	}

	public <T extends ResponseSupport> void send(Object tag, RequestSupport request, Class<T> clazz, ResponseHeadersListener<T> successListener,
												 Response.ErrorListener errorListener) {
		sendRequest(tag, 1, request, clazz, successListener, errorListener);
	}

	/**
	 * A null tag is allowed here and leaves the request untagged. Otherwise the tag's Integer hash
	 * is stored.
	 */
	public <T extends ResponseSupport> void sendRequest(Object tag, int method, RequestSupport request, Class<T> clazz, Response.Listener<T> simpleCallback, Response.ErrorListener errorListener) {
		Request<T> queued = new GsonRequest<T>(method, clazz, ApiUrls.messageUrl(request.getMessageId()), GsonRequest.gson.toJson(request),
				simpleCallback, errorListener);
		if (tag != null) {
			queued.setTag(tag.hashCode());
		}
		requestQueue.add(queued);
	}

	/**
	 * Unlike the overload above, obj must be non-null because its hashCode is taken
	 * unconditionally.
	 */
	public <T extends ResponseSupport> void sendRequest(Object obj, int method, RequestSupport request, Class<T> clazz,
														 ResponseHeadersListener<T> successListener, Response.ErrorListener errorListener) {
		enqueue(obj.hashCode(), new SessionRequest<T>(method, clazz, request, successListener, errorListener));
	}

	/**
	 * Queues without a tag, so cancel can never reach this request.
	 */
	public <T extends ResponseSupport> void enqueue(SessionRequest<T> request) {
		enqueue(null, request);
	}

	/**
	 * The tag is set before addSessionId(), and the request is queued only after addSessionId() returns.
	 */
	public <T extends ResponseSupport> void enqueue(Object obj, SessionRequest<T> request) {
		if (obj != null) {
			request.setTag(obj);
		}
		request.addSessionId();
		requestQueue.add(request);
	}

	/**
	 * login() appends its own entry at the end of the list, so successListener receives the login
	 * response and decides what becomes of sessionRequest.
	 */
	public void resendLogin(SessionRequest<? extends ResponseSupport> sessionRequest, P2PLoginRequest loginRequest, Object obj, ResponseHeadersListener<P2PLoginResponse> successListener,
							Response.ErrorListener errorListener) {
		// Removing first decides what login does. If sessionRequest was the only entry, the list
		// becomes empty and a fresh login is sent. If other entries remain, the new login is only
		// appended and waits for the reply already in flight.
		pendingRequests.remove(sessionRequest);
		login(obj, loginRequest, successListener, errorListener);
	}

	public void login(Object obj, final P2PLoginRequest loginRequest, final ResponseHeadersListener<P2PLoginResponse> successCallback, final Response.ErrorListener errorCallback) {
		// With an empty list, a real login is built and sent. With one entry already present (a
		// login in flight), this call's callbacks are appended, and they fire when that earlier
		// reply arrives.
		if (pendingRequests.size() < 1) {
			try {
				/* 登录请求成功回调 */
				ResponseHeadersListener<P2PLoginResponse> loginSuccess = new ResponseHeadersListener<P2PLoginResponse>() {

					@Override
					public void onResponse(final P2PLoginResponse response, final Map<String, String> header) {
						// Codes 200 and 0 count as success. Only the stored session id, the
						// registration id and sId depend on this; every listener below is called
						// whatever the code.
						int respCode = response.getStatusCode();
						if (respCode == 200 || respCode == 0) {
							P2PLoginResponse.sSessionId = response.data.sessionId;
							Prefs.putStringPref("", "SessionId", P2PLoginResponse.sSessionId);
							if (response.member != null && response.member.profile != null) {
								ZKBCApplication.getInstance().setRegistrationId(""+response.member.profile.memberId);
							}
							if (loginRequest.isSignIn()) {
								P2PLoginResponse.sId = loginRequest.credential.code;
							}
						}
						for (final SessionRequest entry : pendingRequests) {
							if (entry == null || entry.requestData == loginRequest) {// 当有登录请求是只返回给登录请求
								if (successCallback != null) {
									successCallback.onResponse(response, header);
								}
								continue;
							}
							entry.getListener().onResponse(response, header);
						}
						// Clearing after dispatch empties the list, so the next login call sends a
						// new request instead of appending.
						pendingRequests.clear();
					}
				};
				/* 登录失败回调 */
				Response.ErrorListener loginError = new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						BratarelSecurityUtils.nativeSaveAESkey(-1);
						for (SessionRequest<? extends ResponseSupport> sessionRequest : pendingRequests) {
							if (sessionRequest == null || sessionRequest.requestData == loginRequest) {// 当有登录请求是只返回给登录请求
								if (errorCallback != null) {
									errorCallback.onErrorResponse(error);
								}
								continue;
							}
							// Appended entries may carry a null errorCallback, hence the check.
							if (sessionRequest.getErrorListener() != null) {
								sessionRequest.getErrorListener().onErrorResponse(error);
							}
						}
						pendingRequests.clear();
					}
				};

				GsonSessionRequest<P2PLoginResponse> sessionRequest = new GsonSessionRequest<P2PLoginResponse>(1, P2PLoginResponse.class, ApiUrls.messageUrl(loginRequest.getMessageId()),
						loginRequest, loginSuccess, loginError);
				// The entry is added before queueing so that any login call made while this one is
				// in flight finds the list non-empty and appends. It also lets the reply loop find
				// this call's loginRequest.
				pendingRequests.add(sessionRequest);
				enqueue(obj, sessionRequest);

			} catch (Exception e) {
				// The list is cleared below because, if it stayed non-empty, every later login
				// call would only append and never send.
				Logger.error(e.getMessage());
				MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
				BratarelSecurityUtils.nativeSaveAESkey(-1);
				pendingRequests.clear();
			}
		} else {
			// No request is sent here. This entry only waits for the in-flight login's success or
			// error handler to call it back.
			pendingRequests.add(new GsonSessionRequest<P2PLoginResponse>(1, P2PLoginResponse.class, ApiUrls.messageUrl(loginRequest.getMessageId()),
					loginRequest, successCallback, errorCallback));
		}

		// Sent on every login call, including calls that only appended. It is tagged with this
		// client's hash, so cancel(this) stops it.
		RequestSupport request = new RequestSupport();
		request.setMessageId("searchAppSettings");
		send(this, request, SearchAppSettingsResponse.class, new Response.Listener<SearchAppSettingsResponse>() {
			@Override
			public void onResponse(SearchAppSettingsResponse response) {
				// On success the settings are applied and cached as JSON under "appSettings".
				// Otherwise the cached copy is restored, and Gson turns an empty cache into null.
				if (checkResponse(ZKBCApplication.getInstance(), response, null, false)) {
					ZKBCApplication.getInstance().setAppSettings(response);
					Prefs.putStringPref("", "appSettings", new Gson().toJson(response, SearchAppSettingsResponse.class));
				} else {
					ZKBCApplication.getInstance().setAppSettings(new Gson().fromJson(Prefs.getStringPref("", "appSettings", ""), SearchAppSettingsResponse.class));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure also falls back to the cached settings, giving null if nothing
				// was cached.
				ZKBCApplication.getInstance().setAppSettings(new Gson().fromJson(Prefs.getStringPref("", "appSettings", ""), SearchAppSettingsResponse.class));
			}
		});
	}

	public static interface ResponseCallback {
		void onResponse(ResponseSupport response);
	}

	/**
	 * Returns true only for codes 0 and 200. Every other code returns false after its side effect:
	 * a toast plus callback for -1, only the callback for 1, a dialog for 50001, 50002 or 421, a
	 * log line for 410, and nothing for any other code.
	 */
	public static boolean checkResponse(Context context, ResponseSupport respMeg, ResponseCallback callback, boolean dialogDismiss) {
		if (dialogDismiss) {
			DialogManager.resetLoading();
		}
		// respMeg must be non-null. context is needed by the dialog branches.
		int code = respMeg.getStatusCode();
		if (-1 == code) {
			AppToast.showBottomShort(respMeg.getStatusMessage());
			if (callback != null)
				callback.onResponse(respMeg);
		} else if (0 == code || 200 == code) {
			return true;
		} else if (1 == code) {
			if (callback != null)
				callback.onResponse(respMeg);
		} else if (50001 == code) {
			DialogManager instance = DialogManager.getInstance();
			DialogManager.DialogOptions signal = new DialogManager.DialogOptions();
			signal.setConfirmText("我知道了");
			signal.setMessage2("绑卡失败");
			signal.setContentText(respMeg.getStatusMessage());
			signal.setGravity2(Gravity.LEFT);
			instance.show(context, signal);
		} else if (50002 == code) {
			DialogManager instance = DialogManager.getInstance();
			DialogManager.DialogOptions signal = new DialogManager.DialogOptions();
			signal.setConfirmText("查看教程");
			signal.setMessage2("未开通认证支付");
			signal.setContentText(respMeg.getStatusMessage());
			signal.setGravity2(Gravity.LEFT);
			signal.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the captured context, so a context that cannot start activities breaks
					// the button.
					Intent intent = new Intent(context, Activity_useTerm.class);
					intent.putExtra("TYPE_TERM", 17);
					context.startActivity(intent);
				}
			});
			instance.show(context, signal);
		} else if (421 == code) {
			DialogManager instance = DialogManager.getInstance();
			DialogManager.DialogOptions signal = new DialogManager.DialogOptions();
			signal.setConfirmText("我知道了");
			signal.setMessage2("小连提示");
			// The status message is embedded in a markup string and passed as HTML content rather
			// than plain text.
			signal.setHtmlContent("<font^*color='#ff5050'>" + respMeg.getStatusMessage() + "</font>");
			instance.show(context, signal);
		} else if (410 == code) {
			String errorMsg = respMeg.getStatusMessage();
			// Logs only when both a context and a message are present.
			if (context != null && errorMsg != null) {
				Logger.warn(errorMsg);
			}
		}
		return false;
	}

	public static class DefaultErrorHandler implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Ignores the error itself and only resets the loading indicator with state -1.
			DialogManager.dismissLoadingState(-1);
		}
	}
}
