package app.network;

import a.a.a.b_2;

import android.os.Bundle;

import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.android.lib.security.RSAUitls;
import com.bratarel.licai.fep.message.protocol.BaseRequestV2;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import app.codec.KeyCodec;
import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.log.LogFormatter;
import app.urls.ApiUrls;
import app.util.AppToast;
import app.util.BroadcastSender;
import app.util.Logger;
import app.util.MessageToast;
import app.util.Prefs;

import d.c.a.a_2;
import d.c.a.b.g_2;
import d.c.a.e_2;
import d.c.a.m;
import d.c.a.o;
import d.c.a.q;
import d.c.a.t;
import d.c.a.y;
import d.h.a.p;
import d.t.a.d_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requestData as a UTF-8 JSON body. 402 and 401 replies are parked in pendingRequests until
 * one shared login finishes, then retried or failed.
 */
public class SessionRequest<T extends ResponseSupport> extends q<T> {
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /**
     * Shared by all instances. A login starts only when a parked request makes the size exactly 1,
     * so later failures wait on that login.
     */
    public static List<SessionRequest<? extends ResponseSupport>> pendingRequests = new ArrayList<>();
    public static int maxRetries = 5;

    public final Class<T> responseClass;
    public t.c_2<T> listener;

    public static final p gson = new p();
    public final RequestSupport requestData;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> responseHeaders;
    /**
     * While false, y() keeps the listener and only resets the flag. It is set false while a
     * request is parked or re-enqueued after an auth reply.
     */
    public boolean finished = true;
    public int retryCount = 0;

    public SessionRequest(int method, Class<T> responseClass, RequestSupport requestData,
                          t.c_2<T> listener, t.a_2 errorListener) {
        this(method, responseClass, requestData, ApiUrls.messageUrl(requestData.getMessageId()), listener, errorListener);
    }

    public SessionRequest(int method, Class<T> responseClass, RequestSupport requestData, String url,
                          t.c_2<T> listener, t.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestData = requestData;
        this.responseClass = responseClass;
        a(new e_2(15000, 1, 1f));
        a(false);
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    /**
     * With maxRetries at 5, this allows retryCount 0 to 3, so four retries, not five.
     */
    public boolean canRetry() {
        return retryCount < (maxRetries - 1);
    }

    public t.c_2<T> getListener() {
        return listener;
    }

    @Override
    public t<T> a(m response) {
        try {
            String jsonString = "";

            // Kept for a(T), which applies these headers before dispatching.
            responseHeaders = response.c;
            int statusCode = response.a;
            b_2.a(u(), getHttpMethodName(), response.e);

            BroadcastSender.sendApiNetworkError(statusCode);

            // An empty body yields a new default instance, which needs a public no-arg
            // constructor. Otherwise the catch below turns the failure into an error result.
            if (response.b.length > 0) {
                jsonString = new String(response.b, "utf-8");
                d.p.a.e_2.b("api response").b(jsonString);
                T obj = gson.a(jsonString, responseClass);

                // Only unexpected codes are logged. The parsed object is still delivered.
                if (!StatusCodes.isValidStatusCode(obj.getStatusCode())) {
                    String tag = LogFormatter.formatResponseLog(h(), u(), new p().a(requestData), response, obj);
                    d_2.b(ZKBCApplication.getInstance(), tag);
                }
                return t.a(obj, g_2.a(response));
            }

            return t.a(responseClass.newInstance(), g_2.a(response));
        } catch (Exception e) {
            String tag = LogFormatter.formatExceptionLog(h(), u(), new p().a(requestData), response, e);
            d_2.b(ZKBCApplication.getInstance(), tag);
            return t.a(new o(e));
        }
    }

    @Override
    public y b(y error) {
        try {
            m response = error.a;
            // With no response there is no status, so -1 is broadcast.
            if (response == null) {
                b_2.a(u(), getHttpMethodName(), error.a());
                BroadcastSender.sendApiNetworkError(-1);
                String log = LogFormatter.formatErrorLog(h(), u(), new p().a(requestData), error);
                d_2.b(ZKBCApplication.getInstance(), log);
                super.b(error);
                return error;
            }

            int statusCode = response.a;
            b_2.a(u(), getHttpMethodName(), response.e);
            // A 504 is broadcast as -1, the same as having no response.
            if (statusCode == 504) {
                BroadcastSender.sendApiNetworkError(-1);
            }
            String log = LogFormatter.formatNetworkLog(h(), u(), new p().a(requestData), response);
            d_2.b(ZKBCApplication.getInstance(), log);

            // A 500 always shows the fixed message, even if the server sent a body.
            if (statusCode == 500) {
                MessageToast.show(ZKBCApplication.getInstance(),
                        "\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u55b7\u568f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                y serverError = new y("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u55b7\u568f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                super.b(serverError);
                return serverError;
            }

            // Show the body sent by the server as the error message
            if (response.b.length > 0) {
                String message = new String(response.b, "utf-8");
                MessageToast.show(ZKBCApplication.getInstance(), message);
                y bodyError = new y(message);
                super.b(bodyError);
                return bodyError;
            }

            // Only reached for non-500 errors with an empty body.
            MessageToast.show(ZKBCApplication.getInstance(),
                    "\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u76f9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            y emptyError = new y("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u76f9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            super.b(emptyError);
            return emptyError;
        } catch (UnsupportedEncodingException uee) {
            o parseError = new o(uee);
            super.b(parseError);
            return parseError;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            d_2.a(ZKBCApplication.getInstance(), e);
            super.b(error);
            return error;
        }
    }

    @Override
    public void a(y error) {
        super.a(error);
        Logger.error(error.getMessage());
        d_2.a(ZKBCApplication.getInstance(), error);
    }

    /**
     * Maps h() values 0 to 7 to method names for logs. Any other value yields "error_method".
     */
    public String getHttpMethodName() {
        String method = "error_method";
        switch (h()) {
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
     * Header values override the parsed body. StatusCode replaces the status, while RequestId and
     * Key overwrite process-wide statics. A non-numeric StatusCode or RequestId throws
     * NumberFormatException.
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
            RSAUitls.publicExponent = new String(KeyCodec.decode(headers.get("Key")));
        }
    }

    @Override
    public void a(T response) {
        // Must run first, because a StatusCode header changes the code checked below.
        applyResponseHeaders(response, responseHeaders);

        int code = response.getStatusCode();

        finished = false;
        if (402 == code) {
            // If this request already carried the current session id, the session must be renewed.
            // Otherwise a newer id exists and the request is simply resent with it.
            if (P2PLoginResponse.sSessionId == requestData.getSessionId()) {
                handleAuthFailure(this, code, ZKBCApplication.getInstance().isLoggedIn());
            } else {
                requestData.setSessionId(P2PLoginResponse.sSessionId);
                ApiClient.getInstance(null).enqueue(null, this);
            }
        } else if (408 == code) {
            // A 408 is re-enqueued unchanged and does not increment retryCount.
            ApiClient.getInstance(null).enqueue(null, this);
        } else if (401 == code) {
            boolean isLoggedIn = ZKBCApplication.getInstance().isLoggedIn();

            // The stored isLogin flag also triggers logout when the application already reports
            // logged out.
            if (isLoggedIn || Prefs.getBoolPref("", "isLogin", false)) {
                ZKBCApplication.getInstance().logout();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("bLogined", false);
                e.a.a.e_2.a().c(new ExtrasHolder(bundle));
                AppToast.showBottomShort("已在其它设备或微信端登录");
            }
            // Cleared whether or not a user was logged in.
            Prefs.putStringPref("", "UserData", "");
            Prefs.putBoolPref("", "isLogin", false);
            handleAuthFailure(this, code, isLoggedIn);
        } else {
            // Only this branch delivers the response directly. A 410 additionally posts a type 102
            // event after the listener runs.
            finished = true;
            listener.a(response, responseHeaders);
            if (410 == code) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 102);
                e.a.a.e_2.a().c(new ParamsHolder(bundle));
            }
        }
    }

    public void addSessionId() {
        headers.put("SessionId", P2PLoginResponse.sSessionId);

        if (requestData != null) {
            requestData.setSessionId(P2PLoginResponse.sSessionId);
        }
    }

    /**
     * Returns null when requestData is null or serializing fails. Failures are logged, not thrown.
     */
    @Override
    public byte[] b() {
        byte[] bytes = null;
        try {
            if (requestData != null) {
                bytes = gson.a(requestData).getBytes("utf-8");
            }

            return bytes;
        } catch (UnsupportedEncodingException uee) {
            Logger.logWtf(String.format("Unsupported Encoding while trying to get the bytes of %s using %s", requestData, "utf-8"));
            Logger.error(uee.getMessage());
            d_2.a(ZKBCApplication.getInstance(), uee);
            return null;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            d_2.a(ZKBCApplication.getInstance(), e);
            return null;
        }
    }

    @Override
    public String c() {
        return CONTENT_TYPE;
    }

    @Override
    public Map<String, String> i() throws a_2 {
        return requestData != null ? requestData.qureyParameters() : null;
    }

    @Override
    public Map<String, String> g() throws a_2 {
        return headers;
    }

    /**
     * With query parameters from i(), appends the text of super.b() to c. Otherwise, or if i()
     * throws, returns c alone.
     */
    @Override
    public String u() {
        try {
            if (i() != null) {
                return c + new String(super.b());
            }
        } catch (a_2 e) {
            Logger.error(e.getMessage());
            d_2.a(ZKBCApplication.getInstance(), e);
        }

        return c;
    }

    @Override
    public String m() {
        return c();
    }

    @Override
    public byte[] l() {
        return b();
    }

    /**
     * Every call parks self, but only the call that makes the list size 1 starts a login. Its
     * callback settles all parked requests and clears the list. Codes other than 401 and 402 only
     * park.
     */
    public void handleAuthFailure(SessionRequest self, int code, boolean isLoggedin) {
        pendingRequests.add(self);
        if (code == 401) {
            if (pendingRequests.size() == 1) {
                // Anonymously login
                ApiClient.getInstance(null).login(null, P2PLoginRequest.AnonymousSignInRequest(), new t.c_2<P2PLoginResponse>() {
                    @Override
                    public void a(P2PLoginResponse obj, Map<String, String> headers) {
                        applyResponseHeaders(obj, headers);

                        int newCode = obj.getStatusCode();
                        // A code of 0 counts as success, the same as 200.
                        if (200 == newCode || 0 == newCode) {
                            BratarelSecurityUtils.nativeSaveAESkey(0);
                            for (SessionRequest request : pendingRequests) {
                                // If a user had been logged in, or retries are spent, the request
                                // gets a default response carrying the original code instead of a
                                // retry.
                                if (isLoggedin || !request.canRetry()) {
                                    try {
                                        ResponseSupport restObj = (ResponseSupport) request.responseClass.newInstance();
                                        restObj.setStatusCode(code);
                                        request.listener.a(restObj, headers);
                                        request.y();
                                    } catch (Exception e) {
                                        Logger.error(e.getMessage());
                                        d_2.a(ZKBCApplication.getInstance(), e);
                                    }
                                } else {
                                    // Resent with the new session id, and the retry counter rises
                                    // for each resend.
                                    request.requestData.setSessionId(P2PLoginResponse.sSessionId);
                                    ApiClient.getInstance(null).enqueue(request);
                                    request.incrementRetryCount();
                                }
                            }
                            // Emptied so that the next auth failure starts a fresh login.
                            pendingRequests.clear();
                        } else {
                            BratarelSecurityUtils.nativeSaveAESkey(-1);
                            for (SessionRequest request : pendingRequests) {
                                try {
                                    ResponseSupport restObj = (ResponseSupport) request.responseClass.newInstance();
                                    restObj.setStatusCode(code);
                                    request.listener.a(restObj, headers);
                                    request.y();
                                } catch (Exception e) {
                                    Logger.error(e.getMessage());
                                    d_2.a(ZKBCApplication.getInstance(), e);
                                }
                            }
                            pendingRequests.clear();
                        }
                    }
                }, e_4);
            }
        } else if (code == 402) {
            if (pendingRequests.size() == 1) {
                // Renew Session
                ApiClient.getInstance(null).login(null, P2PLoginRequest.renewRequest(), new t.c_2<P2PLoginResponse>() {
                    @Override
                    public void a(P2PLoginResponse obj, Map<String, String> headers) {
                        applyResponseHeaders(obj, headers);

                        int newCode = obj.getStatusCode();
                        if (200 == newCode || 0 == newCode) {
                            for (SessionRequest request : pendingRequests) {
                                request.requestData.setSessionId(P2PLoginResponse.sSessionId);
                                ApiClient.getInstance(null).enqueue(null, request);
                            }
                            pendingRequests.clear();
                        } else {
                            for (SessionRequest request : pendingRequests) {
                                // Only requests expecting a P2PLoginResponse receive the failed
                                // renewal reply. Others are released without a callback.
                                if ("P2PLoginResponse".equals(request.responseClass.getSimpleName())) {
                                    request.listener.a(obj, headers);
                                }
                                request.y();
                            }
                            pendingRequests.clear();
                        }
                    }
                }, e_4);
            }
        }
    }

    /**
     * Releases the request and drops the listener only when finished. A call while finished is
     * false just sets the flag, so the next call releases.
     */
    @Override
    public void y() {
        if (finished) {
            super.y();
            listener = null;
        }

        finished = true;
    }

    public SessionRequest<T> addHeader(String key, String value) {
        headers.put(key, value);

        return this;
    }
}
