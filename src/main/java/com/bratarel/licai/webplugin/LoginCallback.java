/*
 * Forwards a finished login request to a web page callback through the bridge, passing the static
 * session id and a login flag.
 */
package com.bratarel.licai.webplugin;

import app.network.ResponseHeadersListener;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.Map;

class LoginCallback implements ResponseHeadersListener<P2PLoginResponse> {
    final String callbackName;
    final ProxyBridge bridge;

    LoginCallback(ProxyBridge bridge, String callbackName) {
        this.bridge = bridge;
        this.callbackName = callbackName;
    }

    @Override
    public void onResponse(P2PLoginResponse response, Map<String, String> headers) {
        int code = response.getStatusCode();
        // Only statuses 200 and 425 reach the page; any other code is dropped without a call.
        if (200 == code || 425 == code) {
            // The last argument is 0 when the application reports a logged-in user, otherwise 1.
            bridge.invokeCallbackWithAppInfo(callbackName, P2PLoginResponse.sSessionId, ZKBCApplication.getInstance().isLoggedIn() ? 0 : 1);
        }
    }
}
