package app.webbridge.share;

import com.bratarel.licai.webplugin.ProxyBridge;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import d.t.c.c.b_2;

/**
 * Same as MainThreadShareCallback without the handler fallback. Every callback needs the bridge's
 * activity to be non-null.
 */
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
    public void onStart(b_2 platform) {
    }

    @Override
    public void onResult(b_2 platform) {
        AppToast.showBottomShort("成功了");
        ProxyBridge.getActivity(bridge).runOnUiThread(successTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onError(b_2 platform, Throwable t) {
        AppToast.showBottomShort("失败" + t.getMessage());
        ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onCancel(b_2 platform) {
        AppToast.showBottomShort("取消了");
        // A cancel runs failureTask, the same as an error.
        ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }
}
