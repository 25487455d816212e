/*
 * Updates a NetworkBannerController's banner when the mobile signal broadcast arrives. It combines
 * the current connection type with the signal strength carried in the "data" extra. It exits early
 * when the controller's context is gone or its container or banner is null, and it reaches them
 * only through the controller's static accessors.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.NetworkUtils;

public class MobileSingleChangeReceiver extends BroadcastReceiver {
    public final NetworkBannerController owner;

    public MobileSingleChangeReceiver(NetworkBannerController owner) {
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
        // 无信号强度，直接返回
        if (null == intent.getExtras()) {
            return;
        }
        // 获取网络类型 0=断网，1=WiFi，2/3=移动网络
        int connectionType = NetworkUtils.getDataConnectionType(NetworkBannerController.getContextRef(owner).get());
        // 获取传入的信号强度
        int strength = intent.getIntExtra("data", 0);

        // 网络断网
        if (connectionType == 0) {
            NetworkBannerController.getBanner(owner).showOffline();
            NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);
        }
        // 移动网络信号正常
        else if (((connectionType == 2) || (connectionType == 3)) && NetworkUtils.isSignalStrong(strength)) {
            NetworkBannerController.getBanner(owner).reset();
            NetworkBannerController.getContainer(owner).setVisibility(View.GONE);
        }
        // 移动网络连接，但信号强度不理想
        else if ((connectionType == 2) || (connectionType == 3)) {
            NetworkBannerController.getBanner(owner).showConnecting();
            NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);
        }
    }
}
