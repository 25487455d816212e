/*
 * Runnable that starts a share through the static ProxyBridge.shareContentVia, passing title,
 * content, link, image, channel and an extra value, so the share can be posted to the UI thread.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class ShareStaticTask implements Runnable {

    public final ProxyBridge bridge;
    public final String title;
    public final String content;
    public final String url;
    public final String imageUrl;
    public final String channel;
    public final String extra;

    public ShareStaticTask(ProxyBridge bridge, String title, String content, String url, String iconUrl, String channel, String extra) {
        this.bridge = bridge;
        this.title = title;
        this.content = content;
        this.url = url;
        // The iconUrl argument is kept under the name imageUrl.
        this.imageUrl = iconUrl;
        this.channel = channel;
        this.extra = extra;
    }

    @Override
    public void run() {
        ProxyBridge.shareContentVia(bridge, title, content, url, imageUrl, channel, extra);
    }
}
