// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.UMShareAPI, the
// per-process share entry. It keeps the one share that went to a platform's app (ShareAction) until
// that app answers through the app's WeChat callback screen (WXCallbackActivity), then hands the
// answer to the share's listener. release() drops a share still waiting.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import sdk.social.core.utils.ContextProvider;

public class UMShareAPI {
    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextProvider.setContext(context.getApplicationContext());
        return instance;
    }

    public void release() {
        pendingPlatform = null;
        pendingListener = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The stand-in's own: a share now waits for the platform's answer. */
    void waitForAnswer(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    /**
     * The stand-in's own: the platform's answer to the waiting share, with WeChat's error codes
     * (0 sent, -2 cancelled by the user, others failed).
     */
    public void onPlatformAnswer(int errCode, String errStr) {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        if (listener == null) {
            return;
        }
        if (errCode == 0) {
            listener.onResult(platform);
        } else if (errCode == -2) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable(errStr));
        }
    }
}
