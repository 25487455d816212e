// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.ShareAction.
// Both platforms (WEIXIN, WEIXIN_CIRCLE) are WeChat's. When WeChat (com.tencent.mm) is not installed,
// share() reports what U-Share reports then: onStart, then onError, on the main thread. When it is,
// share() reports onStart, hands the message to WeChat's share screen as the WeChat SDK does (scene 0
// = chat, 1 = moments) and leaves the share waiting in UMShareAPI until WeChat answers through the
// app's callback screen (WXCallbackActivity). Nothing is sent over the network.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String WECHAT_SHARE_SCREEN = "com.tencent.mm.plugin.base.stub.WXEntryActivity";

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = this.listener;
        final SHARE_MEDIA platform = this.platform;
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed) {
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onError(platform, new Throwable("没有安装应用"));
                }
            });
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        UMShareAPI.get(activity).waitForAnswer(platform, listener);
        Intent request = new Intent().setClassName(WECHAT_PACKAGE, WECHAT_SHARE_SCREEN);
        request.putExtra("_wxapi_command_type", 2);
        request.putExtra("_mmessage_appPackage", activity.getPackageName());
        request.putExtra("_wxapi_sendmessagetowx_req_scene", platform == SHARE_MEDIA.WEIXIN_CIRCLE ? 1 : 0);
        if (media != null) {
            request.putExtra("_wxobject_title", media.getTitle());
            request.putExtra("_wxobject_description", media.getDescription());
            if (media instanceof UMWeb) {
                request.putExtra("_wxwebpageobject_webpageUrl", ((UMWeb) media).toUrl());
            }
        }
        activity.startActivity(request);
    }
}
