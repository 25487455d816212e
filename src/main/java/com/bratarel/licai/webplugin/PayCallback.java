/*
 * Turns a payment result into a JavaScript call by serialising it with Gson and asking the bridge
 * to run it on the page.
 */
package com.bratarel.licai.webplugin;

import android.util.Log;

import com.google.gson.Gson;
import com.bratarel.licai.model.PayResultEntity;
import com.bratarel.licai.taskservice.JsPayService;

class PayCallback implements JsPayService.PayCallback {
    final ProxyBridge bridge;
    final String callbackName;

    PayCallback(ProxyBridge bridge, String callbackName) {
        this.bridge = bridge;
        this.callbackName = callbackName;
    }

    @Override
    public void onPayResult(PayResultEntity result) {
        // Nothing is sent when the bridge has no web view or the result is null.
        if (null != bridge.webView && null != result) {
            Gson gson = new Gson();
            String json = gson.toJson(result);
            // The page callback gets the JSON as one quoted string argument, e.g. callback fn
            // yields javascript:fn('{...}').
            String url = "javascript:" + callbackName + "('" + json + "')";
            Log.i("ProxyBridge", "PayResultCallback url=" + url);
            bridge.invokeCallback(url);
        }
    }
}
