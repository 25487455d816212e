/*
 * Reports share outcomes with a toast and a success or failure task, then releases the share API.
 * Unlike ActivityShareCallback, it also works when the bridge holds no Activity: tasks are then
 * posted to a main-looper Handler that the bridge keeps and reuses. Error and cancel both run
 * failureTask.
 */
package app.webbridge.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bratarel.licai.webplugin.ProxyBridge;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MainThreadShareCallback implements UMShareListener {

    public final ProxyBridge bridge;
    public final Runnable successTask;
    public final Runnable failureTask;

    public MainThreadShareCallback(ProxyBridge bridge, Runnable successTask, Runnable failureTask) {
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
        // A null result also takes the Handler branch, since instanceof is false for null.
        if (ProxyBridge.getActivity(bridge) instanceof Activity) {
            ProxyBridge.getActivity(bridge).runOnUiThread(successTask);
        } else {
            // The Handler is created on the first callback that needs it and stored on the bridge,
            // so later callbacks post to the same main-thread queue.
            if (ProxyBridge.getHandler(bridge) == null)
                ProxyBridge.setHandler(bridge, new Handler(Looper.getMainLooper()));
            ProxyBridge.getHandler(bridge).post(successTask);
        }
        // Release runs right after scheduling, so a posted task executes after it.
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppToast.showBottomShort("失败" + t.getMessage());
        if (ProxyBridge.getActivity(bridge) instanceof Activity) {
            ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        } else {
            if (ProxyBridge.getHandler(bridge) == null)
                ProxyBridge.setHandler(bridge, new Handler(Looper.getMainLooper()));
            ProxyBridge.getHandler(bridge).post(failureTask);
        }
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppToast.showBottomShort("取消了");
        if (ProxyBridge.getActivity(bridge) instanceof Activity) {
            ProxyBridge.getActivity(bridge).runOnUiThread(failureTask);
        } else {
            if (ProxyBridge.getHandler(bridge) == null)
                ProxyBridge.setHandler(bridge, new Handler(Looper.getMainLooper()));
            ProxyBridge.getHandler(bridge).post(failureTask);
        }
        UMShareAPI.get(ProxyBridge.getActivity(bridge)).release();
    }
}
