/*
 * Sends a request object as UTF-8 JSON, parses the reply with Gson into the response class, and in
 * deliverResponse decides by status code whether the caller gets the result now or after a session
 * step. The headers stored during parsing are applied in deliverResponse before the code is read,
 * so a StatusCode header overrides the body's code. A 402 renews the session and resends, a 408
 * resends with the stored session id header, and a 401 or 412 clears the stored login state and
 * signs in anonymously, then resends or ends. Any other code goes straight to the listener.
 */
package app.network;

import a.a.a.b_2;

import android.os.Bundle;

import com.bratarel.android.lib.security.Base64Codec;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.android.lib.security.RSAUitls;
import com.bratarel.licai.fep.message.protocol.BaseRequestV2;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.log.LogFormatter;
import app.urls.ApiUrls;
import app.util.AppToast;
import app.util.BroadcastSender;
import app.util.Logger;
import app.util.Prefs;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonSessionRequest<T extends ResponseSupport> extends SessionRequest<T> {
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /**
     * The url comes from requestData's message id, so requestData must not be null here.
     */
    public GsonSessionRequest(int method, Class<T> responseClass, RequestSupport requestData,
                              ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
        super(method, responseClass, requestData, ApiUrls.membershipUrl(requestData.getMessageId()),
                listener, errorListener);
    }

    public GsonSessionRequest(int method, Class<T> responseClass, String url, RequestSupport requestData,
                              ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
        super(method, responseClass, requestData, url, listener, errorListener);
    }

    public GsonSessionRequest(int method, Class<T> responseClass, String url, ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
        super(method, responseClass, null, url, listener, errorListener);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = "";

            responseHeaders = response.headers;
            int statusCode = response.statusCode;
            b_2.a(getUrl(), getHttpMethodName(), response.networkTimeMs);
            BroadcastSender.sendApiNetworkError(statusCode);

            if (response.data.length > 0) {
                jsonString = new String(response.data, "utf-8");
                T obj = gson.fromJson(jsonString, responseClass);
                // A code outside the StatusCodes list is only reported with the request and
                // response details; the object is still returned as a success.
                if (!StatusCodes.isValidStatusCode(obj.getStatusCode())) {
                    String tag = LogFormatter.formatResponseLog(getMethod(), getUrl(), new Gson().toJson(requestData), response, obj);
                    MobclickAgent.reportError(ZKBCApplication.getInstance(), tag);
                }
                Logger.infoWithTag("GsonBaseRequest--jdoe--api", jsonString);
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }

            // An empty body yields a new instance from the no-argument constructor, so its status
            // code is that class's default unless a StatusCode header sets it.
            return Response.success(responseClass.newInstance(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException uee) {
            return Response.error(new ParseError(uee));
        } catch (JsonSyntaxException syntaxError) {
            return Response.error(new ParseError(syntaxError));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(T response) {
        // This runs first so header values drive the branch below. For example, a body code of 200
        // with a StatusCode header of 401 takes the 401 path.
        applyResponseHeaders(response, responseHeaders);

        // The order matters: the RequestId header applied above has just updated
        // BaseRequestV2.requestId. With no user info, that id is saved under anonymousRequestId
        // when the request has no data or is a login request that is not a sign-in.
        if (ZKBCApplication.getInstance().getUserInfo() == null) {
            if (requestData == null || (requestData != null && requestData instanceof P2PLoginRequest && !((P2PLoginRequest) requestData).isSignIn())) {
                Prefs.putLongPref("anonymousRequestId", BaseRequestV2.requestId);
            }
        }

        // Cleared for the session branches, whose callbacks call cancel(); only the last branch
        // sets it to true before the listener runs.
        finished = false;
        int code = response.getStatusCode();
        if (402 == code) {
            // This renews the session. On success the renewed id is copied into the body and this
            // same request is enqueued again, so its reply comes back through this method.
            ApiClient.getInstance(null).login(null, P2PLoginRequest.renewRequest(), new ResponseHeadersListener<P2PLoginResponse>() {
                @Override
                public void onResponse(P2PLoginResponse obj, Map<String, String> headers) {
                    GsonSessionRequest.applyResponseHeaders(obj, headers);

                    int newCode = obj.getStatusCode();
                    if (newCode == 200 || newCode == 0) {
                        BratarelSecurityUtils.nativeSaveAESkey(0);
                        if (requestData != null) {
                            requestData.setSessionId(P2PLoginResponse.sSessionId);
                        }
                        ApiClient.getInstance(null).enqueue(null, GsonSessionRequest.this);
                    } else {
                        // Records -1 and ends the request; the listener is handed responseHeaders
                        // from the original reply, not the renewal reply's headers.
                        BratarelSecurityUtils.nativeSaveAESkey(-1);
                        // On a failed renewal, the listener receives the login reply when its type
                        // matches, otherwise the original response.
                        listener.onResponse(responseClass.isInstance(obj) ? responseClass.cast(obj) : response, responseHeaders);
                        cancel();
                    }
                }
            }, getErrorListener());
        } else if (408 == code && canRetry()) {
            // A 408 is resent with the stored session id header while retries are left.
            incrementRetryCount();
            // addSessionId is overridden here to add only the SessionId header and leave the
            // body's id as it is. With maxRetries at 5, canRetry holds while retryCount is 0 to 3,
            // so there are at most four resends before a 408 falls to the last branch.
            addSessionId();
            ApiClient.getInstance(null).enqueue(null, GsonSessionRequest.this);
        } else if (401 == code || 412 == code) {
            // Read before logout() below, so the callback still knows whether a user was logged in
            // when this reply arrived.
            boolean isLoggedIn = ZKBCApplication.getInstance().isLoggedIn();

            // Logout, the sticky event and the toast happen only for a logged-in user, judged by
            // app state or the stored flag; the stored user data and flag are cleared either way.
            if (isLoggedIn || Prefs.getBoolPref("", "isLogin", false)) {
                ZKBCApplication.getInstance().logout();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("bLogined", false);
                EventBus.getDefault().postSticky(new ExtrasHolder(bundle));
                // String resource: logged in on another device
                AppToast.showResText(2131755399);
            }
            Prefs.putStringPref("", "UserData", "");
            Prefs.putBoolPref("", "isLogin", false);

            //对匿名账户登录后显示处理
            ApiClient.getInstance(null).resendLogin((SessionRequest) GsonSessionRequest.this, P2PLoginRequest.AnonymousSignInRequest(), (Object) null, new ResponseHeadersListener<P2PLoginResponse>() {
                @Override
                public void onResponse(P2PLoginResponse obj, Map<String, String> headers) {
                    GsonSessionRequest.applyResponseHeaders(obj, headers);

                    int newCode = obj.getStatusCode();
                    if (newCode == 200 || newCode == 0) {
                        // On success the new session id is taken from the reply body and
                        // persisted, and the member id, when present, becomes the registration id.
                        P2PLoginResponse.sSessionId = obj.data.sessionId;
                        Prefs.putStringPref("", "SessionId", P2PLoginResponse.sSessionId);
                        if (obj.member != null && obj.member.profile != null) {
                            ZKBCApplication.getInstance().setRegistrationId("" + obj.member.profile.memberId);
                        }

                        BratarelSecurityUtils.nativeSaveAESkey(0);
                        // A 412 ends with the login reply when its type matches, otherwise the
                        // original response. A 401 is resent only if no user had
                        // been logged in, otherwise the original response is delivered.
                        if (412 == code) {
                            listener.onResponse(responseClass.isInstance(obj) ? responseClass.cast(obj) : response, headers);
                            cancel();
                        } else {
                            if (!isLoggedIn) {
                                addStoredSessionId();
                                ApiClient.getInstance(null).enqueue(null, GsonSessionRequest.this);
                            } else {
                                listener.onResponse(response, headers);
                                cancel();
                            }
                        }
                    } else {
                        // A failed sign-in ends the request with the original response, paired
                        // with the sign-in reply's headers.
                        BratarelSecurityUtils.nativeSaveAESkey(-1);
                        listener.onResponse(response, headers);
                        cancel();
                    }
                }
            }, getErrorListener());
        } else {
            finished = true;
            // For login requests the reply decides the value recorded through nativeSaveAESkey: 0
            // for codes 200 and 0, -1 otherwise. instanceof already rules out a null requestData.
            if (requestData != null && requestData instanceof P2PLoginRequest) {
                if (200 != code && code != 0) {
                    BratarelSecurityUtils.nativeSaveAESkey(-1);
                } else {
                    BratarelSecurityUtils.nativeSaveAESkey(0);
                }
            }

            listener.onResponse(response, responseHeaders);
            if (410 == code) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 102);
                EventBus.getDefault().postSticky(new ParamsHolder(bundle));
            }
        }
    }

    @Override
    public void addSessionId() {
        addStoredSessionId();
    }

    public void addStoredSessionId() {
        if (P2PLoginResponse.sSessionId != null) {
            addHeader("SessionId", P2PLoginResponse.sSessionId);
            Logger.debugWithTag("GsonBaseRequest", "used sessionId");
        }
    }

    @Override
    public byte[] getBody() {
        byte[] bytes = null;
        try {
            if (requestData != null) {
                bytes = gson.toJson(requestData).getBytes("utf-8");
            }

            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logger.logWtf(String.format("Unsupported Encoding while trying to get the bytes of %s using %s", requestData, "utf-8"));
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            return null;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    /**
     * Header values overwrite shared statics. RequestId replaces BaseRequestV2.requestId, and Key
     * replaces RSAUitls.publicExponent with its Base64-decoded text. A non-numeric StatusCode or
     * RequestId throws NumberFormatException to the caller.
     */
    public static void applyResponseHeaders(ResponseSupport response, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }

        if (headers.containsKey("StatusCode")) {
            response.setStatusCode(Integer.valueOf(headers.get("StatusCode")));
        }

        if (headers.containsKey("RequestId")) {
            BaseRequestV2.requestId = Long.valueOf(headers.get("RequestId"));
        }

        if (headers.containsKey("Key")) {
            RSAUitls.publicExponent = new String(Base64Codec.decode(headers.get("Key")));
        }
    }
}
