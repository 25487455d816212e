/*
 * Loads javascript:script(argument) on the bridge's web view. The argument is inserted through its
 * toString, so script "cb" with argument 5 runs cb(5), and string arguments must carry their own
 * quotes.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class ScriptRunnable implements Runnable {
    public final ProxyBridge bridge;
    public final String script;
    public final Object argument;

    public ScriptRunnable(ProxyBridge bridge, String script, Object argument) {
        this.bridge = bridge;
        this.script = script;
        this.argument = argument;
    }

    @Override
    public void run() {
        ProxyBridge.getWebView(bridge).loadUrl("javascript:" +  script + "(" +  argument + ")");
    }
}
