/*
 * Handles the reply to the anonymous sign-in that SessionManager sends. It passes the response to
 * ApiClient.checkResponse with the application context, and the final flag is true only when a
 * context was supplied; the result of that check is not used.
 */
package app.session;

import android.content.Context;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.system.ZKBCApplication;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

public class AnonymousLoginCallback implements ResponseHeadersListener<P2PLoginResponse> {

    private final SessionManager sessionManager;
    private final Context loginActivityInstance;

    public AnonymousLoginCallback(SessionManager sessionManager, Context loginActivityInstance) {
        this.sessionManager = sessionManager;
        this.loginActivityInstance = loginActivityInstance;
    }

    @Override
    public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
        ApiClient.checkResponse(ZKBCApplication.getInstance(), response, null, loginActivityInstance != null);
    }

}
