/*
 * Runnable that sets the bridge activity's window title, so a title change can be posted to the UI
 * thread.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;

public class SetTitleTask implements Runnable {

    public final ProxyBridge bridge;
    public final String title;

    public SetTitleTask(ProxyBridge bridge, String title) {
        this.bridge = bridge;
        this.title = title;
    }

    @Override
    public void run() {
        ProxyBridge.getActivity(bridge).setTitle(title);
    }
}
