/*
 * Works like PayResultCallback, but for pages served through a ProxyBridge. It serializes the
 * result with Gson, wraps it as javascript:callbackUrl('json'), logs it under the ProxyBridge tag
 * and passes it to ProxyBridge.invokeCallbackOn.
 */
package app.webbridge.share;

import com.bratarel.licai.model.PayResultEntity;
import com.bratarel.licai.taskservice.JsPayService;
import com.bratarel.licai.webplugin.ProxyBridge;

import app.util.Logger;
import com.google.gson.Gson;

public class ProxyPayCallback implements JsPayService.PayCallback{

    public final String callbackUrl;
    public final ProxyBridge bridge;

    public ProxyPayCallback(ProxyBridge bridge, String cbUrl) {
        this.bridge = bridge;
        this.callbackUrl = cbUrl;
    }

    @Override
    public void onPayResult(final PayResultEntity result) {
        // Nothing is sent when the bridge has no web view or the result is null.
        if (ProxyBridge.getWebView(bridge) != null && result != null) {
            Gson g = new Gson();
            String r = g.toJson(result);
            String cbUrl = "javascript:" + callbackUrl + "('" + r + "')";
            Logger.infoWithTag("ProxyBridge", "PayResultCallback url=" + cbUrl);
            ProxyBridge.invokeCallbackOn(bridge,cbUrl);

        }
    }
}
