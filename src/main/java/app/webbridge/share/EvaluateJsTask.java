/*
 * Runnable that calls a named page JavaScript function with one string argument, escaped and
 * wrapped in double quotes.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class EvaluateJsTask implements Runnable {

    public final ProxyBridge bridge;
    public final String callbackName;
    public final String callbackArg;

    public EvaluateJsTask(ProxyBridge bridge, String callbackName, String callbackArg) {
        this.bridge = bridge;
        this.callbackName = callbackName;
        this.callbackArg = callbackArg;
    }

    @Override
    public void run() {
        ProxyBridge.getWebView(bridge).loadUrl("javascript:" + callbackName + "(\"" + escapeJsString(callbackArg) + "\")");
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() * 2);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
