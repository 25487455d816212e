/*
 * Runnable that starts a share through the bridge's own share method with title, content, link,
 * image and channel; unlike ShareStaticTask, it passes no extra value.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class ShareTask implements Runnable {

    public final ProxyBridge bridge;
    public final String title;
    public final String content;
    public final String url;
    public final String imageUrl;
    public final String channel;

    public ShareTask(ProxyBridge bridge, String title, String content, String url, String iconUrl, String channel) {

        this.bridge = bridge;
        this.title = title;
        this.content = content;
        this.url = url;
        // The iconUrl argument is stored in imageUrl.
        this.imageUrl = iconUrl;
        this.channel = channel;
    }

    @Override
    public void run() {
        bridge.share(title, content, url, imageUrl, channel);
    }
}
