/*
 * Native side of a WebView JavaScript bridge. Page scripts call the annotated methods, mostly with
 * a JSON string, to share links or images, copy text, download an app, get the login token, set
 * the header title, open pages, pay, save an image or start a login. Results go back by calling
 * the page function whose name comes in the request: the invokeCallback methods wrap that name in
 * helper tasks, and runOnUi posts the tasks to the main thread. Login and location results arrive
 * later as EventBus events, so their callback names wait in loginCallback and locationCallback
 * until onEvent uses and clears them; onCreate and onDestroy must bracket the bridge's life. Most
 * bridge methods catch exceptions, log them and report them to analytics instead of letting them
 * reach the page.
 */
package com.bratarel.licai.webplugin;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.model.ShareContent;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.DownloadAppService;
import com.bratarel.licai.taskservice.JsPayService;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;

import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.network.ApiClient;
import app.share.ui.SharePopup;
import app.util.DeviceUtils;
import app.util.DialogManager;
import app.util.Logger;
import app.util.PermissionRequester;
import app.util.ShareFiles;
import app.util.StringUtils;
import app.util.Navigator;
import app.webbridge.share.EvaluateJsIntTask;
import app.webbridge.share.EvaluateJsTask;
import app.webbridge.share.LoadUrlTask;
import app.webbridge.share.MainThreadShareCallback;
import app.webbridge.share.ProxyPayCallback;
import app.webbridge.share.ScriptRunnable;
import app.webbridge.share.SetTitleTask;
import app.webbridge.share.ActivityShareCallback;
import app.webbridge.share.ShareStaticTask;
import app.webbridge.share.ShareTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyBridge {
    public Activity_base activity = null;
    public WebView webView = null;
    /**
     * Main-thread handler, created on first need by runOnUi or by a share result when activity
     * fails the instanceof Activity check; a null activity always fails it.
     */
    public Handler handler = null;
    /**
     * Pending page function for the next location event; onEvent(ParamsHolder) calls it once and
     * sets it back to null.
     */
    public String locationCallback = null;
    /**
     * Pending page function set by userLogin; onEvent(ExtrasHolder) calls it once a successful
     * login is reported, then clears it.
     */
    public String loginCallback = null;

    public ProxyBridge(Activity_base activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // Accessors used by the bridge's helper tasks and share callbacks.
    public static WebView getWebView(ProxyBridge bridge) {
        return bridge.webView;
    }

    public static Activity_base getActivity(ProxyBridge bridge) {
        return bridge.activity;
    }

    public static Handler getHandler(ProxyBridge bridge) {
        return bridge.handler;
    }

    public static void invokeCallbackOn(ProxyBridge bridge, String callback) {
        bridge.invokeCallback(callback);
    }

    /**
     * Returns the handler it stores, so a caller can assign it and use it in one expression.
     */
    public static Handler setHandler(ProxyBridge bridge, Handler handler) {
        bridge.handler = handler;
        return handler;
    }

    public static void shareContentVia(ProxyBridge bridge, String title, String desp, String url,
                                       String pic, String way, String callback) {
        bridge.shareContent(title, desp, url, pic, way, callback);
    }

    /**
     * The guard stops a repeated onCreate from registering twice, which EventBus rejects with an
     * exception.
     */
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Unregistering drops EventBus's reference to the bridge, so no events reach it after the page
     * is gone.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(ExtrasHolder event) {
        if (null != event && null != event.bundle && event.bundle.getInt("type") == 0) {
            boolean isLogin = event.bundle.getBoolean("bLogined");
            if (isLogin) {
                if (null != loginCallback) {
                    invokeCallbackWithAppInfo(loginCallback, P2PLoginResponse.sSessionId, ZKBCApplication.getInstance().isLoggedIn() ? 0 : 1);
                    loginCallback = null;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ParamsHolder event) {
        if (null != event && null != event.bundle && event.bundle.getInt("type") == 2) {
            if (null != locationCallback) {
                JSONObject jsonObject = new JSONObject();
                Location location = event.bundle.getParcelable("location");
                try {
                    jsonObject.put("longitude", location.getLongitude());
                    jsonObject.put("latitude", location.getLatitude());
                    invokeCallbackWithObject(locationCallback, jsonObject);
                } catch (JSONException e) {
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
                }
                locationCallback = null;
            }
        }
    }

    /**
     * The invokeCallback variants differ only in the task they build for the argument type. Each
     * goes through runOnUi because the WebView must be used on the main thread, while bridge
     * methods run elsewhere.
     */
    public final void invokeCallbackWithArg(String callback, String arg) {
        runOnUi(new EvaluateJsTask(this, callback, arg));
    }

    public final void invokeCallback(String callback) {
        runOnUi(new LoadUrlTask(this, callback));
    }

    public final void invokeCallbackWithObject(String callback, Object obj) {
        runOnUi(new ScriptRunnable(this, callback, obj));
    }

    public final void invokeCallbackWithInt(String callback, int arg) {
        runOnUi(new EvaluateJsIntTask(this, callback, arg));
    }

    /**
     * Packs seven values into one argument: the token, the newUser flag, the literal android, the
     * device id, the version name, the package name and the channel. The quote-comma separators
     * are built in, so inside one pair of quotes the string reads as seven arguments; for token T
     * and flag 1 it begins T", 1, "android", " and goes on with the rest.
     */
    public final void invokeCallbackWithAppInfo(String callback, String token, int newUser) {
        String appIod = DeviceUtils.getDeviceId(ZKBCApplication.getInstance());
        String value = token + "\", " + newUser
                + ", \"android\", \""
                + appIod + "\", \""
                + ZKBCApplication.getInstance().getVersionName() + "\", \""
                + ZKBCApplication.getInstance().getPackageName() + "\", \""
                + ZKBCApplication.getInstance().getChannel();
        this.invokeCallbackWithArg(callback, value);
    }

    /**
     * Uses the activity when it is an Activity. Otherwise it falls back to a handler on the main
     * looper, built on first need, so the runnable runs on the main thread either way.
     */
    public final void runOnUi(final Runnable runnable) {
        if (activity instanceof Activity) {
            activity.runOnUiThread(runnable);
        } else {
            if (handler == null) {
                // 可能在子线程中调用，这里确保使用主线程的handler.
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(runnable);
        }
    }

    @JavascriptInterface
    public void back() {
        if (activity instanceof Activity) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void share(String title, String desp, String url, String pic, String callback) {
        this.shareContent(title, desp, url, pic, null, callback);
    }

    /**
     * 使用第三方平台分享网页
     */
    @JavascriptInterface
    public void doShareWithChannel(String json) {
        Logger.error(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback");
            String url = jsonObject.optString("url");
            String imageUrl = jsonObject.optString("pic");
            String desp = jsonObject.optString("desp");
            String title = jsonObject.optString("title");
            String way = jsonObject.optString("way");
            runOnUi(new ShareStaticTask(this, title, desp, url, imageUrl, way, callback));
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    /**
     * Does nothing for an empty url, and makes no callback then. The page's callback gets 1 on
     * success and 0 on failure, and only when it is not blank and the WebView still exists.
     */
    public final void shareContent(final String title, final String desp, final String url,
                              final String pic, final String way, final String callback) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        final Runnable SuccessCallback = new Runnable() {
            @Override
            public void run() {
                if (null != webView && StringUtils.isNotBlank(callback)) {
                    webView.loadUrl("javascript:" + callback + "(" + 1 + ")");
                }
            }
        };

        final Runnable failedCallback = new Runnable() {
            @Override
            public void run() {
                if (null != webView && StringUtils.isNotBlank(callback)) {
                    webView.loadUrl("javascript:" + callback + "(" + 0 + ")");
                }
            }
        };


        // An empty way shows the app's share popup. The content is handed over through static
        // fields on ShareContent, so each call overwrites what the last share set.
        if (TextUtils.isEmpty(way)) {
            ShareContent.url = url;
            // Only a null title falls back to the app name; an empty title from JSON is kept as it
            // is.
            ShareContent.title = null == title ? activity.getString(R.string.appname) :
                    title;
            ShareContent.text = desp;
            ShareContent.imageurl = pic;
            SharePopup sharePopup = new SharePopup(activity);
            sharePopup.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            sharePopup.setListener(new SharePopup.ShareResultListener() {
                @Override
                public void onShareFinished(boolean success) {
                    // Share results reach the main thread the same way runOnUi sends them, before
                    // the WebView is touched.
                    if (activity instanceof Activity) {
                        if (success) {
                            activity.runOnUiThread(SuccessCallback);
                        } else {
                            activity.runOnUiThread(failedCallback);
                        }
                    } else {
                        if (handler == null) {
                            // 可能在子线程中调用，这里确保使用主线程的handler.
                            handler = new Handler(Looper.getMainLooper());
                        }
                        if (success) {
                            handler.post(SuccessCallback);
                        } else {
                            handler.post(failedCallback);
                        }
                    }
                }
            });
        } else {
            com.umeng.socialize.bean.SHARE_MEDIA platform;
            // Only two way values are known: one maps to the WeChat timeline and one to a WeChat
            // chat. Any other value returns without sharing and without a callback.
            if ("WeChatTimeline".equals(way)) {
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if ("WeChatAppMessage".equals(way)) {
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
            } else {
                return;
            }

            // The page's picture URL becomes the link preview image, and the app's square logo
            // becomes that image's own thumbnail.
            com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(activity, pic);
            com.umeng.socialize.media.UMImage thumb = new com.umeng.socialize.media.UMImage(activity, R.drawable.lu_square_logo);
            image.setThumb(thumb);

            com.umeng.socialize.media.UMWeb content = new com.umeng.socialize.media.UMWeb(url);
            content.setTitle(title);
            content.setThumb(image);
            content.setDescription(desp);
            new ShareAction(activity).withMedia(content).setPlatform(platform).setCallback(new MainThreadShareCallback(this, SuccessCallback, failedCallback))
                    .share();
        }
    }

    @JavascriptInterface
    public void addToClipBoard(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback");
            String content = jsonObject.optString("content");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
            } else {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content));
            }
            invokeCallbackWithInt(callback, 1);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    @JavascriptInterface
    public void downapp(String versionUrl, String appId, String desp) {
        if (null != this.activity) {
            String packageId;

            if (null == appId) {
                packageId = versionUrl.substring(versionUrl.lastIndexOf(File.separator) + 1);
            } else {
                packageId = appId;
            }

            Intent intent = new Intent(this.activity, DownloadAppService.class);
            intent.putExtra("versionUrl", versionUrl);
            intent.putExtra("appID", packageId);

            this.activity.startService(intent);
        }
    }

    /*
    * 获取用户的token
    * */
    @JavascriptInterface
    public void getUserToken(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            final String localToken = jsonObject.optString("token");
            final String callback = jsonObject.optString("callback");
            // Static session id held by the login response class, which is compared with the
            // page's token.
            String teleToken = P2PLoginResponse.sSessionId;
            int bSame = 0;
            int bAnonymous = 0;
            if (TextUtils.isEmpty(localToken) && TextUtils.isEmpty(teleToken)) {
                bAnonymous = 1;
            } else if (!TextUtils.isEmpty(localToken) && localToken.equals(teleToken)) {
                bSame = 1;
            }

            if (bAnonymous == 0 && bSame == 0) {
                invokeCallbackWithAppInfo(callback, P2PLoginResponse.sSessionId, ZKBCApplication.getInstance().isLoggedIn() ? 0 : 1);
            } else {
                final int finalAnonymous = bAnonymous;
                ApiClient.getInstance(null).login(activity,
                        finalAnonymous != 0 ? P2PLoginRequest.AnonymousSignInRequest() : P2PLoginRequest.renewRequest(), (loginRes, header) -> {
                            int status = loginRes.getStatusCode();
                            // Only statuses 200 and 425 answer the page, and they read the session
                            // id again at that moment; other statuses leave the callback
                            // unanswered.
                            if (200 == status || 425 == status) {
                                invokeCallbackWithAppInfo(callback, P2PLoginResponse.sSessionId, ZKBCApplication.getInstance().isLoggedIn() ? 0 : 1);
                            }
                        }, null);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    @JavascriptInterface
    public void setTitleForNativeHeader(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title");
            if (!StringUtils.isBlank(title)) {
                runOnUi(new SetTitleTask(this, title));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    /*
    * 打开使用WebView的自定义页面
    * {"url":"https://www.baidu.com","header":true,"title":"打开百度"}
    * */
    @JavascriptInterface
    public void openPage(final String json) {
        // A parse error is caught here and leaves mUrl null, so nothing is opened.
        String title = null;
        boolean header = false;
        String mUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            mUrl = jsonObject.optString("url");
            header = jsonObject.optBoolean("header");
            title = jsonObject.optString("title");
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }

        if (!TextUtils.isEmpty(mUrl)) {
            WebViewOuterActivity.WebViewFragment.WebViewConfig mConfig;
            // @token in the URL is replaced by the session id, or removed when there is none. The
            // back and close buttons are hidden, and the header flag controls only the refresh
            // button.
            mConfig = WebViewOuterActivity.WebViewFragment.WebViewConfig.createWithBack(mUrl.replace("@token", P2PLoginResponse.sSessionId == null ? "" : P2PLoginResponse.sSessionId));
            mConfig.setShowBackButton(false);
            mConfig.setShowClose(false);
            mConfig.setShowRefresh(header);
            // A blank title, which includes a missing one because optString gives an empty string,
            // opens the page from the config alone; otherwise the title is passed too.
            if (StringUtils.isBlank(title)) {
                Navigator.openWebViewConfig(activity, mConfig);
            } else {
                Navigator.openWebView(activity, title, mConfig);
            }
        }
    }

    @JavascriptInterface
    public void pay(String json) {
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            callback = jsonObject.optString("callback");
            jsonObject = jsonObject.optJSONObject("data");
            String orderId = jsonObject.optString("service");
            String signPayInfo = jsonObject.optJSONObject("data").optString("orderString");
            ProxyPayCallback payCallback = new ProxyPayCallback(this, callback);
            JsPayService.startPay(activity, orderId, signPayInfo, payCallback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    @JavascriptInterface
    public void doShare(String json) {
        Logger.error(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback");
            String url = jsonObject.optString("url");
            String imageUrl = jsonObject.optString("pic");
            String desp = jsonObject.optString("desp");
            String title = jsonObject.optString("title");
            runOnUi(new ShareTask(this, title, desp, url, imageUrl, callback));
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    /*
    * 保存base64编码图片
    * */
    @JavascriptInterface
    public void saveImage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback");
            String rawImage = jsonObject.optString("imageRaw");
            DialogManager.showDefaultLoading(activity);
            PermissionRequester.with(activity).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .flatMap(new Function<Boolean, ObservableSource<? extends Boolean>>() {
                        @Override
                        public ObservableSource<? extends Boolean> apply(Boolean aBoolean) throws Exception {
                            if (!aBoolean) {
                                return Observable.just(false);
                            } else {
                                return ShareFiles.saveImageFromUrl(activity, rawImage).subscribeOn(Schedulers.io());
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    DialogManager.resetLoading();
                    invokeCallbackWithInt(callback, aBoolean ? 1 : 0);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    DialogManager.resetLoading();
                    invokeCallbackWithInt(callback, 0);
                }
            });
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    @JavascriptInterface
    public void sendImageToWeChat(final String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            final String callback = jsonObject.optString("callback");
            String rawImage = jsonObject.optString("imageRaw");

            final Runnable SuccessCallback = new Runnable() {
                @Override
                public void run() {
                    if (null != webView && StringUtils.isNotBlank(callback)) {
                        webView.loadUrl("javascript:" + callback + "(" + 1 + ")");
                    }
                }
            };

            final Runnable failedCallback = new Runnable() {
                @Override
                public void run() {
                    if (null != webView && StringUtils.isNotBlank(callback)) {
                        webView.loadUrl("javascript:" + callback + "(" + 0 + ")");
                    }
                }
            };

            if (TextUtils.isEmpty(rawImage)) {
                activity.runOnUiThread(failedCallback);
                return;
            }
            String[] images = rawImage.split(",");
            if (null == images || 2 != images.length) {
                activity.runOnUiThread(failedCallback);
                return;
            }
            // Base64.decode throws IllegalArgumentException on bad input, which the catch below
            // logs without answering the page.
            byte[] decode = Base64.decode(images[1], Base64.DEFAULT);
            if (null == decode) {
                activity.runOnUiThread(failedCallback);
                return;
            }
            com.umeng.socialize.bean.SHARE_MEDIA platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
            com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(activity, decode);
            com.umeng.socialize.media.UMImage thumb = new com.umeng.socialize.media.UMImage(activity, R.drawable.lu_square_logo);
            image.setThumb(thumb);
            new ShareAction(activity).withMedia(image).setPlatform(platform).setCallback(new ActivityShareCallback(this, SuccessCallback, failedCallback))
                    .share();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    @JavascriptInterface
    public void userLogin(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.loginCallback = jsonObject.optString("callback");
            Intent intent = new Intent(activity, Activity_login.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }
}
