/*
 * Updates a NetworkBannerController's banner on the connectivity, WiFi state and WiFi signal
 * broadcasts that the controller registers it for. It skips work when the controller's context is
 * gone or its container or banner is null. It then maps the connection type: 0 shows offline, WiFi
 * with a strong signal hides the container, and weaker WiFi shows the failed state.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkBannerController owner;

    public NetworkChangeReceiver(NetworkBannerController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 上下文已销毁
        if (Boolean.TRUE == NetworkBannerController.checkContextGone(owner)) {
            return;
        }
        if (null == NetworkBannerController.getContainer(owner) || null == NetworkBannerController.getBanner(owner))
            return;
        // 获取网络类型 0=断网，1=WiFi，2/3=移动网络
        int connectionType = NetworkUtils.getDataConnectionType(context);

        // 网络断网
        if (connectionType == 0) {
            NetworkBannerController.getBanner(owner).showOffline();
            NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);
        }
        // WiFi已连接且信号正常
        else if (connectionType == 1 && NetworkUtils.isWifiStrong(context)) {
            NetworkBannerController.getBanner(owner).reset();
            NetworkBannerController.getContainer(owner).setVisibility(View.GONE);
        }
        // WiFi信号不理想
        else if (connectionType == 1) {
            NetworkBannerController.getBanner(owner).showFailed();
            NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);
        }
    }

}
