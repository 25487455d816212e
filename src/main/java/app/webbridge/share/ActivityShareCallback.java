/*
 * Relays the outcome of a share to the app. Each callback shows a short toast, hands success or
 * failure work to the bridge activity's UI thread, then releases the share API for that activity.
 * Success runs successTask, while error and cancel both run failureTask, so the task alone can't
 * tell those two apart.
 */
package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ActivityShareCallback implements UMShareListener {

    public final ProxyBridge bridge;
    public final Runnable successTask;
    public final Runnable failureTask;

    public ActivityShareCallback(ProxyBridge bridge, Runnable successTask, Runnable failureTask) {
        this.bridge = bridge;
        this.successTask = successTask;
        this.failureTask = failureTask;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppToast.showBottomShort("成功了");
        // runOnUiThread runs the task inline when already on the UI thread and queues it
        // otherwise, so it may run after the release below.
        ProxyBridge.getActivity(bridge).runOnUiThread(successTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppToast.showBottomShort("失败" + t.getMessage());
        ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppToast.showBottomShort("取消了");
        ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }
}
