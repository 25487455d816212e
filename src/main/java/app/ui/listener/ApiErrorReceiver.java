/*
 * Reacts to API status broadcasts for a NetworkBannerController. It reads the status code from the
 * intent extra "data", hides the controller's banner on success, and shows an offline or
 * disconnected state for 408 or -1. It stops early once the controller's context is gone or its
 * container or banner is null.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.NetworkUtils;

public class ApiErrorReceiver extends BroadcastReceiver {
    public final NetworkBannerController owner;

    public ApiErrorReceiver(NetworkBannerController owner) {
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
        // 无错误码，直接返回
        if (null == intent.getExtras()) {
            return;
        }
        // A missing "data" extra defaults to 200, so a broadcast that has extras but no code
        // counts as recovery.
        int statusCode = intent.getIntExtra("data", 200);
        // 恢复正常，则隐藏错误面板
        if (statusCode == 200 || statusCode == 201) {
            NetworkBannerController.getBanner(owner).reset();
            NetworkBannerController.getContainer(owner).setVisibility(View.GONE);
        }
        // 出错显示错误信息，有网显示网络异常，断网直接提示断网
        else if (statusCode == 408 || statusCode == -1) {
            // Codes other than 200, 201, 408 and -1 match no branch and leave the banner as it is.
            // Here a connection type of 0 picks the offline state and any other type picks the
            // disconnected state.
            if (NetworkUtils.getDataConnectionType(context) == 0) {
                NetworkBannerController.getBanner(owner).showOffline();
                NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);
            } else {
                NetworkBannerController.getBanner(owner).showDisconnected();
                NetworkBannerController.getContainer(owner).setVisibility(View.VISIBLE);

            }
        }
    }
}
