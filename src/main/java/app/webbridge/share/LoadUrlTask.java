/*
 * Runnable that loads a given URL into the bridge's WebView, so callers can queue the load onto
 * the UI thread.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class LoadUrlTask implements Runnable {

    public final ProxyBridge bridge;
    public final String url;

    public LoadUrlTask(ProxyBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        ProxyBridge.getWebView(bridge).loadUrl(url);
    }
}
