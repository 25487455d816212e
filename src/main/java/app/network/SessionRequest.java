/*
 * Volley request base that sends a request object as UTF-8 JSON, parses replies with Gson into a
 * response class and routes each reply by its status code. A 401, or a 402 on a request that used
 * the current session, parks the request in the static pendingRequests list. The first request
 * parked starts a single anonymous sign-in or session renewal, whose callback resends or ends
 * every parked request. A 408 is resent while canRetry holds, and other codes go straight to the
 * listener. Network errors are reported and turned into VolleyErrors, whose messages are also
 * shown as a toast when the server answered.
 */
package app.network;

import a.a.a.b_2;

import android.os.Bundle;
import android.text.TextUtils;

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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionRequest<T extends ResponseSupport> extends Request<T> {
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /**
     * Shared by every instance: it holds requests parked by handleAuthFailure until the login that
     * call started returns or fails, and each outcome clears it.
     */
    public static List<SessionRequest<? extends ResponseSupport>> pendingRequests = new ArrayList<>();
    public static int maxRetries = 5;

    public final Class<T> responseClass;
    public ResponseHeadersListener<T> listener;

    public static final Gson gson = new Gson();
    public final RequestSupport requestData;
    /**
     * Returned as is by getHeaders, so addHeader and addSessionId change what the next send
     * carries.
     */
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> responseHeaders;
    /**
     * While false, cancel() keeps the listener and only resets the flag. It is set false while a
     * request is parked or re-enqueued after an auth reply.
     */
    public boolean finished = true;
    /**
     * Raised by the 408 branch and by handleAuthFailure's anonymous resend, and not reset in this
     * class, so both share one limit.
     */
    public int retryCount = 0;

    public SessionRequest(int method, Class<T> responseClass, RequestSupport requestData,
                          ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
        // requestData must not be null, because its message id picks the url.
        this(method, responseClass, requestData, ApiUrls.messageUrl(requestData.getMessageId()), listener, errorListener);
    }

    public SessionRequest(int method, Class<T> responseClass, RequestSupport requestData, String url,
                          ResponseHeadersListener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestData = requestData;
        this.responseClass = responseClass;
        // The first timeout is 15 s with one transport-level retry. With a multiplier of 1, Volley
        // raises the timeout to 30 s (15000 + 15000 × 1) for that retry. This is separate from
        // retryCount, which counts status-code resends.
        setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        // Replies are not cached, so each resend reaches the server.
        setShouldCache(false);
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    /**
     * With maxRetries at 5 this holds for retryCount 0 to 3 and fails from 4, so the 408 branch
     * resends a request at most four times.
     */
    public boolean canRetry() {
        return retryCount < (maxRetries - 1);
    }

    public ResponseHeadersListener<T> getListener() {
        return listener;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = "";

            // Kept for deliverResponse, which applies these headers before dispatching.
            responseHeaders = response.headers;
            int statusCode = response.statusCode;
            b_2.a(getUrl(), getHttpMethodName(), response.networkTimeMs);

            BroadcastSender.sendApiNetworkError(statusCode);

            // A non-empty body is logged as JSON and parsed; an empty body yields a new instance
            // from the no-argument constructor instead.
            if (response.data.length > 0) {
                jsonString = new String(response.data, "utf-8");
                com.orhanobut.logger.Logger.t("api response").json(jsonString);
                T obj = gson.fromJson(jsonString, responseClass);

                // Codes outside the StatusCodes list are only reported; the reply still succeeds.
                if (!StatusCodes.isValidStatusCode(obj.getStatusCode())) {
                    String tag = LogFormatter.formatResponseLog(getMethod(), getUrl(), new Gson().toJson(requestData), response, obj);
                    MobclickAgent.reportError(ZKBCApplication.getInstance(), tag);
                }
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }

            return Response.success(responseClass.newInstance(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            String tag = LogFormatter.formatExceptionLog(getMethod(), getUrl(), new Gson().toJson(requestData), response, e);
            MobclickAgent.reportError(ZKBCApplication.getInstance(), tag);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        try {
            NetworkResponse response = error.networkResponse;
            // No HTTP reply came back, as on a timeout or a lost connection, so -1 is broadcast as
            // the network status.
            if (response == null) {
                b_2.a(getUrl(), getHttpMethodName(), error.getNetworkTimeMs());
                BroadcastSender.sendApiNetworkError(-1);
                String log = LogFormatter.formatErrorLog(getMethod(), getUrl(), new Gson().toJson(requestData), error);
                MobclickAgent.reportError(ZKBCApplication.getInstance(), log);
                super.parseNetworkError(error);
                return error;
            }

            int statusCode = response.statusCode;
            b_2.a(getUrl(), getHttpMethodName(), response.networkTimeMs);
            // Among HTTP replies, only a 504 broadcasts -1 here.
            if (statusCode == 504) {
                BroadcastSender.sendApiNetworkError(-1);
            }
            String log = LogFormatter.formatNetworkLog(getMethod(), getUrl(), new Gson().toJson(requestData), response);
            MobclickAgent.reportError(ZKBCApplication.getInstance(), log);

            if (statusCode == 500) {
                AppToast.showBottomShort("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u55b7\u568f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                VolleyError serverError = new VolleyError("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u55b7\u568f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                super.parseNetworkError(serverError);
                return serverError;
            }

            // Show the body sent by the server as the error message
            if (response.data.length > 0) {
                // The whole body, decoded as UTF-8, is both the toast text and the error message.
                String message = new String(response.data, "utf-8");
                AppToast.showBottomShort(message);
                VolleyError bodyError = new VolleyError(message);
                super.parseNetworkError(bodyError);
                return bodyError;
            }

            AppToast.showBottomShort("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u76f9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            VolleyError emptyError = new VolleyError("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u76f9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            super.parseNetworkError(emptyError);
            return emptyError;
        } catch (UnsupportedEncodingException uee) {
            ParseError parseError = new ParseError(uee);
            super.parseNetworkError(parseError);
            return parseError;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            super.parseNetworkError(error);
            return error;
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        Logger.error(error.getMessage());
        MobclickAgent.reportError(ZKBCApplication.getInstance(), error);
    }

    /**
     * Maps getMethod() values 0 to 7 to method names for logs. Any other value yields "error_method".
     */
    public String getHttpMethodName() {
        // The cases are Volley's Request.Method constants, so DEPRECATED_GET_OR_POST (-1) falls
        // through to the default.
        String method = "error_method";
        switch (getMethod()) {
            case 0:
                method = "GET";
                break;
            case 1:
                method = "POST";
                break;
            case 2:
                method = "PUT";
                break;
            case 3:
                method = "DELETE";
                break;
            case 4:
                method = "HEAD";
                break;
            case 5:
                method = "OPTIONS";
                break;
            case 6:
                method = "TRACE";
                break;
            case 7:
                method = "PATCH";
                break;
        }

        return method;
    }

    /**
     * Same body as GsonSessionRequest's version. StatusCode overrides the parsed code, RequestId
     * and the decoded Key overwrite shared statics, and a non-numeric StatusCode or RequestId
     * throws NumberFormatException.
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

    @Override
    public void deliverResponse(T response) {
        // Headers are applied first so that a StatusCode header decides the branch below.
        applyResponseHeaders(response, responseHeaders);

        int code = response.getStatusCode();

        // Cleared for every branch but the last, which sets it back before calling the listener.
        finished = false;
        if (402 == code) {
            // requestData must be non-null here. If it still carries the current session id, that
            // session has expired and the request is parked for a renewal. Otherwise another login
            // has already replaced the id; for example, a request built with A while the current
            // id is B gets B copied in and is resent at once. TextUtils.equals counts two nulls as
            // equal, so such a request parks.
            if (TextUtils.equals(P2PLoginResponse.sSessionId, requestData.getSessionId())) {
                handleAuthFailure(this, code, ZKBCApplication.getInstance().isLoggedIn());
            } else {
                requestData.setSessionId(P2PLoginResponse.sSessionId);
                ApiClient.getInstance(null).enqueue(null, this);
            }
        } else if (408 == code && canRetry()) {
            // A 408 is re-enqueued unchanged while retries are left; the last one is delivered.
            incrementRetryCount();
            ApiClient.getInstance(null).enqueue(null, this);
        } else if (401 == code) {
            boolean isLoggedIn = ZKBCApplication.getInstance().isLoggedIn();

            // Only a logged-in user, judged by app state or the stored flag, is logged out and
            // notified; the stored user data and flag are cleared either way.
            if (isLoggedIn || Prefs.getBoolPref("", "isLogin", false)) {
                ZKBCApplication.getInstance().logout();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("bLogined", false);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ExtrasHolder(bundle));
                AppToast.showBottomShort("已在其它设备或微信端登录");
            }
            Prefs.putStringPref("", "UserData", "");
            Prefs.putBoolPref("", "isLogin", false);
            handleAuthFailure(this, code, isLoggedIn);
        } else {
            // The listener runs first, and the 410 event is posted after it.
            finished = true;
            listener.onResponse(response, responseHeaders);
            if (410 == code) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 102);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ParamsHolder(bundle));
            }
        }
    }

    /**
     * Puts the current session id in the header even when it is null, and also writes it into the
     * body.
     */
    public void addSessionId() {
        headers.put("SessionId", P2PLoginResponse.sSessionId);

        if (requestData != null) {
            requestData.setSessionId(P2PLoginResponse.sSessionId);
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
        } catch (UnsupportedEncodingException uee) {
            Logger.logWtf(String.format("Unsupported Encoding while trying to get the bytes of %s using %s", requestData, "utf-8"));
            Logger.error(uee.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), uee);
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
    public Map<String, String> getParams() throws AuthFailureError {
        // These query parameters, or null without request data, are what getUrl() appends.
        return requestData != null ? requestData.qureyParameters() : null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // This is the live map, not a copy, so later header changes show on the next send.
        return headers;
    }

    /**
     * With query parameters from getParams(), appends the text of super.getBody() to the url.
     * Otherwise, or if getParams() throws, returns the url alone.
     */
    @Override
    public String getUrl() {
        // super.getBody() is Volley's form encoding of getParams(), not this class's JSON body. No
        // separator is inserted, so a base url U with parameters {id=7} gives U followed by id=7&.
        try {
            if (getParams() != null) {
                return super.getUrl() + new String(super.getBody());
            }
        } catch (AuthFailureError e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }

        return super.getUrl();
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
     * Every call parks self, but only the call that makes the list size 1 starts a login. Its
     * callback, or its network error, settles all parked requests and clears the list. Codes
     * other than 401 and 402 only park.
     */
    public void handleAuthFailure(SessionRequest self, int code, boolean isLoggedin) {
        pendingRequests.add(self);
        if (code == 401) {
            // The code and isLoggedin seen by this first caller are captured by the callback and
            // applied to every parked request, including ones parked later with a different login
            // state.
            if (pendingRequests.size() == 1) {
                // Anonymously login
                ApiClient.getInstance(null).login(null, P2PLoginRequest.AnonymousSignInRequest(), new ResponseHeadersListener<P2PLoginResponse>() {
                    @Override
                    public void onResponse(P2PLoginResponse obj, Map<String, String> headers) {
                        applyResponseHeaders(obj, headers);

                        int newCode = obj.getStatusCode();
                        if (200 == newCode || 0 == newCode) {
                            BratarelSecurityUtils.nativeSaveAESkey(0);
                            for (SessionRequest request : pendingRequests) {
                                // If a user had been logged in, or the request has no retries
                                // left, it ends with a fresh response carrying 401. Otherwise it
                                // is resent with the anonymous session id, and the resend counts
                                // against canRetry.
                                if (isLoggedin || !request.canRetry()) {
                                    try {
                                        // This needs a public no-argument constructor; if creating
                                        // the instance fails, the error is logged and that request
                                        // gets no callback.
                                        ResponseSupport restObj = (ResponseSupport) request.responseClass.newInstance();
                                        restObj.setStatusCode(code);
                                        request.listener.onResponse(restObj, headers);
                                        request.cancel();
                                    } catch (Exception e) {
                                        Logger.error(e.getMessage());
                                        MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
                                    }
                                } else {
                                    request.requestData.setSessionId(P2PLoginResponse.sSessionId);
                                    ApiClient.getInstance(null).enqueue(request);
                                    request.incrementRetryCount();
                                }
                            }
                            pendingRequests.clear();
                        } else {
                            // The sign-in failed, so each parked request gets a fresh response
                            // carrying 401 when its instance can be created.
                            BratarelSecurityUtils.nativeSaveAESkey(-1);
                            for (SessionRequest request : pendingRequests) {
                                try {
                                    ResponseSupport restObj = (ResponseSupport) request.responseClass.newInstance();
                                    restObj.setStatusCode(code);
                                    request.listener.onResponse(restObj, headers);
                                    request.cancel();
                                } catch (Exception e) {
                                    Logger.error(e.getMessage());
                                    MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
                                }
                            }
                            pendingRequests.clear();
                        }
                    }
                }, parkedLoginError());
            }
        } else if (code == 402) {
            if (pendingRequests.size() == 1) {
                // Renew Session
                ApiClient.getInstance(null).login(null, P2PLoginRequest.renewRequest(), new ResponseHeadersListener<P2PLoginResponse>() {
                    @Override
                    public void onResponse(P2PLoginResponse obj, Map<String, String> headers) {
                        applyResponseHeaders(obj, headers);

                        int newCode = obj.getStatusCode();
                        if (200 == newCode || 0 == newCode) {
                            // The renewal succeeded, so every parked request is resent with the
                            // new session id, and retryCount is left as it is.
                            for (SessionRequest request : pendingRequests) {
                                request.requestData.setSessionId(P2PLoginResponse.sSessionId);
                                ApiClient.getInstance(null).enqueue(null, request);
                            }
                            pendingRequests.clear();
                        } else {
                            for (SessionRequest request : pendingRequests) {
                                // The renewal failed. Only requests expecting the login reply type
                                // receive that reply; the others get no listener call before
                                // cancel().
                                if ("P2PLoginResponse".equals(request.responseClass.getSimpleName())) {
                                    request.listener.onResponse(obj, headers);
                                }
                                request.cancel();
                            }
                            pendingRequests.clear();
                        }
                    }
                }, parkedLoginError());
            }
        }
    }

    /**
     * A login that fails on the network hands its error to every parked request and empties the
     * list, so the next auth failure starts a fresh login.
     */
    Response.ErrorListener parkedLoginError() {
        return error -> {
            // The list is copied and cleared before any listener runs. An error listener that
            // causes a new auth failure then parks into an empty list and starts its own login,
            // and the loop over the copy is not disturbed.
            List<SessionRequest<? extends ResponseSupport>> parked = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            for (SessionRequest<? extends ResponseSupport> request : parked) {
                if (request.getErrorListener() != null) {
                    request.getErrorListener().onErrorResponse(error);
                }
            }
        };
    }

    @Override
    public void cancel() {
        if (finished) {
            super.cancel();
            listener = null;
        }

        finished = true;
    }

    public SessionRequest<T> addHeader(String key, String value) {
        // Replaces any value under the same key and returns this for chaining.
        headers.put(key, value);

        return this;
    }
}
