/*
 * Shows a connection status banner inside the LinearLayout with id network_banner_container and
 * keeps it current through three broadcast receivers. Callers build the controller with create,
 * then call registerReceivers and later unregisterReceivers on the same instance. The receivers
 * share this object's container, banner and context through its static accessors. They skip work
 * once isContextGone reports true. setEnabled(false) hides the container and stops later
 * registration.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.bratarel.licai.R;

import app.share.ui.ConnectionStatusView;
import app.util.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 网络变化监听
 */
public class NetworkBannerController {

    // ==================================
    public boolean enabled = true;// 是否启用状态
    /**
     * Weak, so this controller never keeps the context from being collected. A cleared reference
     * counts as a gone context.
     */
    public WeakReference<Context> contextRef; // 上下文弱引用
    /**
     * Also acts as the registered flag: unregisterReceivers returns early while it is null and
     * clears it after unregistering.
     */
    public BroadcastReceiver connectivityReceiver; // 网络状态广播
    public BroadcastReceiver singleChangeReceiver; // 信号强度变化广播
    public BroadcastReceiver apiErrorReceiver; // 接口错误广播
    public LinearLayout container; // 错误面板容器
    /**
     * Stays null when setupBanner runs while disabled, and the receivers then return without doing
     * anything.
     */
    public ConnectionStatusView banner; // 错误面板
    // ==================================>

    public final Boolean isContextGone() {
        // 先判定上下文是否尚存
        Context context = contextRef.get();
        if (null == context)
            return Boolean.TRUE;
        // 若上下文是 activity，再判定 activity 是否销毁
        if (contextRef.get() instanceof Activity) {
            Activity activity = (Activity) contextRef.get();
            if (!activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Needs both enabled and a container; registerReceivers does nothing otherwise.
     */
    public final Boolean canShow() {
        return enabled && null != container;
    }

    public static Boolean checkContextGone(NetworkBannerController controller) {
        return controller.isContextGone();
    }

    public static WeakReference<Context> getContextRef(NetworkBannerController controller) {
        return controller.contextRef;
    }

    public static LinearLayout getContainer(NetworkBannerController controller) {
        return controller.container;
    }

    public static ConnectionStatusView getBanner(NetworkBannerController controller) {
        return controller.banner;
    }

    public BroadcastReceiver getConnectivityReceiver() {
        // Each getter creates its receiver on first use and then returns the same instance, so
        // unregisterReceivers passes the very objects that registerReceivers registered.
        if (null == this.connectivityReceiver) {
            connectivityReceiver = new NetworkChangeReceiver(this);
        }
        return connectivityReceiver;
    }

    public BroadcastReceiver getSingleChangeReceiver() {
        if (null == this.singleChangeReceiver) {
            singleChangeReceiver = new MobileSingleChangeReceiver(this);
        }
        return singleChangeReceiver;
    }

    public BroadcastReceiver getApiErrorReceiver() {
        if (null == this.apiErrorReceiver) {
            apiErrorReceiver = new ApiErrorReceiver(this);
        }
        return apiErrorReceiver;
    }

    /**
     * 绑定网络的时候指定主布局，内容布局和面板容器的父类布局可以不一样
     *
     * @param context 上下文对象
     * @param layout  主布局
     * @return 网络状态监听控制器
     */
    public static NetworkBannerController create(Context context, View layout) {
        LinearLayout container = null;
        if (null != layout) {
            // A given layout is searched first. Without one, the context must be an Activity whose
            // content holds the container; any other case returns null instead of a controller.
            container = (LinearLayout) layout.findViewById(R.id.network_banner_container);
        } else if (context instanceof Activity) {
            container = (LinearLayout) ((Activity) context).findViewById(R.id.network_banner_container);
        }
        if (null == container)
            return null;
        NetworkBannerController networkController = new NetworkBannerController();
        networkController.container = container;
        networkController.contextRef = new WeakReference<Context>(context);
        // enabled still has its default true here, so create always builds and attaches a banner.
        networkController.setupBanner(context);
        return networkController;
    }

    /**
     * 启用或禁用，禁用后不显示网络错误面板
     *
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Re-enabling does not show the container again; the next broadcast or API error decides
        // its visibility.
        if (!enabled && null != container)
            container.setVisibility(View.GONE);
    }

    /**
     * 监听无线网络信号变化，网络变化
     */
    public void registerReceivers() {
        if (!canShow())
            return;
        if (null == contextRef.get())
            return;

        // Registers the signal, connectivity and API error receivers in that order against the
        // weakly held context. The system actions cover connectivity changes, WiFi state changes
        // and WiFi signal level changes.
        contextRef.get().registerReceiver(getSingleChangeReceiver(), new IntentFilter("com.bratarel.licai.mobile_single_change"));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        contextRef.get().registerReceiver(getConnectivityReceiver(), intentFilter);

        contextRef.get().registerReceiver(getApiErrorReceiver(), new IntentFilter("com.bratarel.licai.api_network_error"));
    }

    /**
     * 取消网络变化广播注册
     */
    public void unregisterReceivers() {
        // Runs while registerReceivers' receivers are registered, even if disabled since.
        if (null == container || null == connectivityReceiver)
            return;
        if (null == contextRef.get())
            return;

        contextRef.get().unregisterReceiver(getSingleChangeReceiver());
        contextRef.get().unregisterReceiver(getConnectivityReceiver());
        contextRef.get().unregisterReceiver(getApiErrorReceiver());
        // Only the connectivity receiver is cleared. The other two instances are kept and reused
        // by the next registerReceivers.
        connectivityReceiver = null;
    }

    public final void setupBanner(Context context) {
        if (!enabled) {
            container.setVisibility(View.GONE);
            return;
        }

        banner = new ConnectionStatusView(context);
        container.addView(banner);

        // The first state depends only on whether mobile data and WiFi are switched on. With both
        // off the offline banner shows; otherwise the container stays hidden until a receiver
        // reports a problem.
        boolean hasMobile = NetworkUtils.isMobileDataEnabled(context, null);
        boolean hasWifi = NetworkUtils.isWifiEnabled(context);

        // 无网络
        if (!hasMobile && !hasWifi) {
            container.setVisibility(View.VISIBLE);
            banner.showOffline();
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
