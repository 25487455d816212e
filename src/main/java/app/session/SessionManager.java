/*
 * Signs users in and out against the API and keeps the local session in step. A password sign-in
 * takes two requests: signInWithCallback posts the credentials, and on an accepted reply signIn's
 * listener calls requestAccount. That request loads the account, stores it in the application and
 * in preferences, and reports to a LoginCallback. Signing out sends the sign-out request, clears
 * the cached session, posts a sticky logged-out event and at once signs in anonymously. Other
 * screens learn of login changes through sticky ExtrasHolder events on EventBus.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAccountRequest;
import com.bratarel.licai.fep.message.protocol.GetMyAccountResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;

import app.network.ApiClient;
import app.network.GsonSessionRequest;
import app.urls.ApiUrls;
import app.holder.ExtrasHolder;
import app.preferences.ConfigPreferencesHolder;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.Prefs;
import app.network.ResponseHeadersListener;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * description: 登录用户管理
 */
public class SessionManager {

    /**
     * Built lazily by getInstance under a class lock with double checking.
     */
    public static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录，成功后请求账户信息.
     *
     * @param loginActivityInstance 登录界面，登录成功后关闭.
     */
    public void signIn(final Activity loginActivityInstance, final String username, final String password) {
        signInWithCallback(loginActivityInstance, username, password, new LoginResultListener() {
            @Override
            public void onLoginResult(String loginName, P2PLoginResponse response) {
                // The SessionManager's hash code tags the account request. loginName is the
                // credential code taken from the request, and requestAccount saves it as the last
                // login name.
                requestAccount(loginActivityInstance, SessionManager.this.hashCode(), loginName, new LoginCallback(SessionManager.this, loginActivityInstance));
            }
        });
    }

    /**
     * 登录.
     */
    public void signInWithCallback(final Activity loginActivityInstance, final String username, final String password, final LoginResultListener listener) {
        final P2PLoginRequest signInRequest = P2PLoginRequest.SignInRequest(username, password);
        ApiClient.getInstance(loginActivityInstance).login(this, signInRequest, new ResponseHeadersListener<P2PLoginResponse>() {
            @Override
            public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
                // Statuses 423, 424, 426 and 427 are handled before the general check. 423 shows a
                // fixed message, the others show the server's text, and each one dismisses the
                // loading dialog.
                if (response.getStatusCode() == 423) {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort("用户名不存在或密码错误！");
                } else if (response.getStatusCode() == 424 || response.getStatusCode() == 427) {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort(response.getStatusMessage());
                } else if (response.getStatusCode() == 426) {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort(response.getStatusMessage());
                } else if (ApiClient.checkResponse(loginActivityInstance, response, null, false)) {
                    // With a listener, the loading dialog is left open for the follow-up request.
                    // Without one, sign-in ends here and the dialog is dismissed.
                    if (listener != null) {
                        // Passes the request's credential code, not the username argument.
                        listener.onLoginResult(signInRequest.credential.code, response);
                    } else {
                        DialogManager.resetLoading();
                    }
                } else {
                    DialogManager.resetLoading();
                }
            }
        }, (Response.ErrorListener) error -> {
            // Network errors dismiss the loading dialog and show the timeout message; the listener
            // is not called.
            DialogManager.resetLoading();
            AppToast.showResText(R.string.network_timeout);
        });
    }

    /**
     * 退出登录.
     */
    public void signOut(Context context) {
        requestSignOut(context, new ResponseHeadersListener<ResponseSupport>() {
            @Override
            public void onResponse(ResponseSupport response, Map<String, String> headers) {
                // 401 and 403 are handled like 200: the local session is cleared in all three
                // cases.
                if (response.getStatusCode() == 200 || response.getStatusCode() == 401 || response.getStatusCode() == 403) {
                    MobclickAgent.onEvent(ZKBCApplication.getInstance().getApplicationContext(), "Exit_sign");
                    clearSession();
                    Bundle b = new Bundle();
                    // Type 0 with bLogined false is the logged-out form of the event that
                    // requestAccount posts with bLogined true. It is sticky, so subscribers that
                    // register later still receive it.
                    b.putInt("type", 0);
                    b.putBoolean("bLogined", false);
                    EventBus.getDefault().postSticky(new ExtrasHolder(b));
                    // Sets up an anonymous session right after the user session is cleared.
                    SessionManager.getInstance().anonymousSignIn(ZKBCApplication.getInstance());
                    AppToast.showBottomShort("成功退出登录！");
                } else {
                    AppToast.showBottomShort("退出登录失败！");
                }
            }
        });

    }

    /**
     * 刷新账户信息
     */
    public void refreshAccount(Context context, LoginListener listener) {
        // A null login name leaves the stored login name unchanged; the context's hash code tags
        // the request.
        requestAccount(context, context.hashCode(), null, listener);
    }

    /**
     * 请求Account
     */
    public void requestAccount(final Context context, Object tag, final String loginName, final LoginListener listener) {
        // Read before the request is sent, so the logged-in event fires only when the state
        // changes from logged out to logged in, not on every refresh.
        final boolean loginedBefore = ZKBCApplication.getInstance().isLoggedIn();
        RequestSupport request = new GetMyAccountRequest();
        // Uses whatever session id is held statically on P2PLoginResponse when the call is made.
        request.setSessionId(P2PLoginResponse.sSessionId);
        ApiClient.getInstance(context).enqueue(tag, new GsonSessionRequest<GetMyAccountResponse>(
                1, GetMyAccountResponse.class, request,
                new ResponseHeadersListener<GetMyAccountResponse>() {
                    @Override
                    public void onResponse(GetMyAccountResponse response, Map<String, String> headers) {
                        if (ApiClient.checkResponse(context, response, null, true)) {
                            UserP2P user = new UserP2P();
                            user.updateData(response);
                            // The application user and the JSON cached under "UserData" are
                            // updated together; clearSession empties both.
                            ZKBCApplication.getInstance().setUser(user);
                            // 将用户信息写到本地
                            Prefs.putStringPref("", "UserData", new Gson().toJson(user));

                            // Only a non-empty name is saved, so refreshes keep the previous login
                            // name.
                            if (!TextUtils.isEmpty(loginName)) {
                                ConfigPreferencesHolder.saveString("loginName", loginName);
                            }

                            if (!loginedBefore) {//此前处于未登录状态
                                Bundle b = new Bundle();
                                b.putInt("type", 0);
                                b.putBoolean("bLogined", true);
                                EventBus.getDefault().postSticky(new ExtrasHolder(b));
                            }

                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                // Adapters such as LoginCallback receive the status code and
                                // message; plain listeners get only onFailure.
                                if(listener instanceof LoginListenerAdapter){
                                    ((LoginListenerAdapter) listener).onServerError(context, response.getStatusCode(), response.getStatusMessage());
                                }else {
                                    listener.onFailure(context);
                                }

                            }
                        }
                    }
                }, error -> {
            // A network error dismisses the loading dialog and calls onFailure on either kind of
            // listener.
            DialogManager.resetLoading();
            if (listener != null) {
                listener.onFailure(context);
            }
        }));
    }

    /**
     * 请求退出登录.
     */
    public void requestSignOut(Context context, final ResponseHeadersListener<ResponseSupport> callback) {
        // The context itself is the queue tag here, while requestAccount uses a hash code.
        ApiClient.getInstance(context).enqueue(context, new GsonSessionRequest<ResponseSupport>(
                1, ResponseSupport.class, ApiUrls.membershipUrl("Me/SignedOut"),
                new ResponseHeadersListener<ResponseSupport>() {
                    @Override
                    public void onResponse(ResponseSupport response, Map<String, String> headers) {
                        // The loading dialog is dismissed after the callback runs, whatever the
                        // status. On a network error the callback is never called, so signOut
                        // shows no message.
                        if (callback != null) {
                            callback.onResponse(response, headers);
                        }
                        DialogManager.resetLoading();
                    }
                }, error -> DialogManager.resetLoading()));
    }

    /**
     * 匿名登录
     */
    public void anonymousSignIn(Context context) {
        P2PLoginRequest request = P2PLoginRequest.AnonymousSignInRequest();
        // Tagged by the context's hash code, or by null when there is no context; no error
        // listener is passed.
        ApiClient.getInstance(ZKBCApplication.getInstance()).login(context != null ? context.hashCode() : null, request, new AnonymousLoginCallback(this, context), null);
    }

    /**
     * 清除本地缓存的session
     */
    public void clearSession() {
        // Resets the in-memory login along with the two preference entries written at login.
        ZKBCApplication.getInstance().logout();
        Prefs.putBoolPref("", "isLogin", false);
        Prefs.putStringPref("", "UserData", "");
    }

    /**
     * Gives LoginListener empty defaults and adds onServerError. requestAccount calls
     * onServerError instead of onFailure when the server rejects the account request and the
     * listener is an adapter.
     */
    abstract static class LoginListenerAdapter implements LoginListener {

        @Override
        public void onSuccess() {

        }

        abstract public void onServerError(Context context, int errorCode, String errorMsg);

        @Override
        public void onFailure(Context context) {

        }

    }

    public interface LoginListener {
        void onSuccess();

        void onFailure(Context context);
    }

    /**
     * Called by signInWithCallback only after the login response has passed all its status checks.
     */
    public interface LoginResultListener {
        void onLoginResult(String username, P2PLoginResponse response);
    }

}
