/*
 * Runnable that calls a named page JavaScript function with one integer; for example, name cb and
 * value 1 load javascript:cb(1).
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class EvaluateJsIntTask implements Runnable {

    public final ProxyBridge bridge;
    public final String callbackName;
    public final int callbackValue;

    public EvaluateJsIntTask(ProxyBridge bridge, String callbackName, int callbackValue) {
        this.bridge = bridge;
        this.callbackName = callbackName;
        this.callbackValue = callbackValue;
    }

    @Override
    public void run() {
        // The int needs no quoting, but callbackName is inserted unescaped.
        ProxyBridge.getWebView(bridge).loadUrl("javascript:" + callbackName + "(" + callbackValue + ")");
    }
}
