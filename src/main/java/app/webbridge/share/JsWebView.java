/*
 * Hosts pages that call native features through an app.webview.bridge.JsBridge, and answers them
 * by running javascript URLs built with sdk.webview.bridge.JsBridge.factory. During construction,
 * configure stores the context and sets the user agent. Afterwards, onCreate registers the view on
 * the default EventBus and calls setProtocol, which attaches the bridge and adds one action per
 * handler field. Each handler does its native work and replies through loadUrlSafely, either at
 * once or later. Login and location replies wait for EventBus events matched by the stored
 * callback ids, while share, pay and save replies come from their own callbacks. onDestroy
 * unregisters the view and releases the bridge.
 */
package app.webbridge.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;

import com.renladex.plugin.webview.bo.DownAppData;
import com.renladex.plugin.webview.bo.HeaderTitleData;
import com.renladex.plugin.webview.bo.PageData;
import com.renladex.plugin.webview.bo.PayData;
import com.renladex.plugin.webview.bo.PayServiceInfo;
import com.renladex.plugin.webview.bo.SaveImageData;
import com.renladex.plugin.webview.bo.SendImageToWeChatData;
import com.renladex.plugin.webview.bo.SessionData;
import com.renladex.plugin.webview.bo.ShareData;
import com.renladex.plugin.webview.bo.UpdateData;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.model.ShareContent;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.DownloadAppService;
import com.bratarel.licai.taskservice.JsPayService;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.umeng.socialize.ShareAction;

import app.webview.action.BaseAction;
import app.webview.action.DoShareAction;
import app.webview.action.DoShareWithChannelAction;
import app.webview.action.DownAppAction;
import app.webview.action.GetUserTokenAction;
import app.webview.action.OpenPageAction;
import app.webview.action.PayAction;
import app.webview.action.RegisterEventsAction;
import app.webview.action.SaveImageAction;
import app.webview.action.SendImageToWeChatAction;
import app.webview.action.SetTitleAction;
import app.webview.action.UserLoginAction;
import app.webview.action.UserRegisterAction;
import app.webview.bridge.DebugLog;
import app.webview.bridge.UserAgentHelper;
import app.network.ApiClient;
import app.services.LocationHelper;
import app.share.ui.SharePopup;
import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.Logger;
import app.util.Navigator;
import app.util.PermissionRequester;
import app.util.ShareFiles;
import app.util.StringUtils;
import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import java.io.File;

import sdk.webview.bridge.JsBridge;
import sdk.webview.bridge.UserAgent;
import org.greenrobot.eventbus.Subscribe;

public class JsWebView extends BaseWebView {

    /**
     * Callback id of the pending location request, set by locationHandler and consumed and cleared
     * by onEvent(ParamsHolder). Only one request is tracked, so a second request before the first
     * answer replaces the earlier id, and that earlier callback gets no reply from here.
     */
    public String locationCallbackId = null;
    /**
     * Callback id of the pending login, set by loginHandler and answered and cleared only by a
     * successful-login ExtrasHolder event. A new login request overwrites it.
     */
    public String loginCallbackId = null;
    /**
     * Set by configure while the BaseWebView constructor is running, which is before this class's
     * field initializers. It must stay without an initializer, because one would overwrite that
     * value. It remains null when the constructor rejected a non-Activity context.
     */
    public Context context;
    /**
     * Created by setProtocol on each onCreate and released in onDestroy.
     */
    public app.webview.bridge.JsBridge jsBridge;

    public JsWebView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The guard keeps a repeated onCreate from registering twice. The sticky subscriptions
        // receive the latest ParamsHolder and ExtrasHolder as soon as they register. On the first
        // onCreate both callback ids are still null, so those deliveries change nothing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Must run after construction: the handler fields handed to the actions are instance
        // initializers that are only set once the constructor has finished.
        setProtocol(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the script the page registered through updateHandler fires each
        // time the view comes back.
        loadUrlSafely(activeUrl);
    }

    @Override
    public void configure(Context context) {
        // Runs from the BaseWebView constructor and is the only place the context field is
        // assigned.
        this.context = context;
        super.configure(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets onDestroy run even if onCreate never did.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (jsBridge != null) {
            jsBridge.release();
        }
    }

    /**
     * Static entry point used by the share and pay callback classes; it follows the same rules as
     * loadUrlSafely.
     */
    public static void loadUrlOn(JsWebView webView, String url) {
        webView.loadUrlSafely(url);
    }

    /**
     * Returns the field set in configure, which is null if construction rejected the context.
     */
    public static Context getContext(JsWebView webView) {
        return webView.context;
    }

    public final void loadUrlSafely(final String url) {
        // Null or empty URLs are dropped without any error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Posting to the view's queue makes the load run on the UI thread even when called from
        // network, Rx or share callbacks, and only after work already queued there.
        this.post(new Runnable() {
            @Override
            public void run() {
                JsWebView.this.loadUrl(url);
            }
        });
    }

    @Override
    public void setProtocol(Context context) {
        // Needs an Activity context, since the cast throws otherwise, and builds a fresh bridge on
        // every call. The web view is attached before any handler is added.
        jsBridge = new app.webview.bridge.JsBridge((Activity)context);
        jsBridge.attachWebView(this);
        jsBridge.addHandler(new RegisterEventsAction(updateHandler));
        jsBridge.addHandler(new GetUserTokenAction(sessionHandler));
        jsBridge.addHandler(new UserLoginAction(loginHandler));
        jsBridge.addHandler(new UserRegisterAction(emptyHandler));
        jsBridge.addHandler(new DoShareWithChannelAction(shareHandler));
        jsBridge.addHandler(new DoShareAction(shareLinkHandler));
        jsBridge.addHandler(new OpenPageAction(pageHandler));
        jsBridge.addHandler(new DownAppAction(downloadHandler));
        jsBridge.addHandler(new SetTitleAction(titleHandler));
        jsBridge.addHandler(new PayAction(payHandler));
        jsBridge.addHandler(new SaveImageAction(saveImageHandler));
        jsBridge.addHandler(new SendImageToWeChatAction(wechatImageHandler));

    }

    @Override
    public void setUserAgent(Context context) {
        DebugLog.INSTANCE.getToggle().setEnabled(false);
        String customAgent = UserAgent.Companion.getFactory().buildUserAgent(
                context,
                "LiCai",
                ZKBCApplication.getInstance().getChannel(),
                false);
        UserAgentHelper.Companion.appendUserAgent(this.getSettings(), customAgent);
    }

    public BaseAction.Callback<UpdateData> updateHandler = new BaseAction.Callback<UpdateData>() {

        @Override
        public void onResult(UpdateData data, String callbackId) {
            if (data == null) {
                return;
            }
            // Stores the script built from data.active so that onResume can replay it; null data
            // leaves the previous value in place.
            activeUrl = JsBridge.factory.buildScript(data.active, null);
        }
    };

    public BaseAction.Callback<SessionData> sessionHandler = new BaseAction.Callback<SessionData>() {

        @Override
        public void onResult(SessionData data, final String callbackId) {
            try {
                String oldSessionId = data.sessionId;
                String currentSessionId = P2PLoginResponse.sSessionId;
                boolean needLogin = false;
                boolean needRenew = false;
                // There are three cases. If both ids are empty, the app performs an anonymous
                // sign-in. If a non-empty page id equals the app's id, it renews the session. Any
                // other pair replies at once with the app's id and success true: for example, page
                // "" with app "abc" sends no request and reports "abc", and two different ids do
                // the same.
                if (TextUtils.isEmpty(oldSessionId) && TextUtils.isEmpty(currentSessionId)) {
                    needLogin = true;
                } else if (!TextUtils.isEmpty(oldSessionId) && oldSessionId.equals(currentSessionId)) {
                    needRenew = true;
                }

                if (needLogin || needRenew) {
                    ApiClient.getInstance(null).login(
                            context,
                            needLogin ? P2PLoginRequest.AnonymousSignInRequest() : P2PLoginRequest.renewRequest(),
                            (response, headers) -> {
                                int code = response.getStatusCode();
                                // Only 200 and 425 count as success; any other status reports
                                // false. The reply reads sSessionId when the response arrives, not
                                // the value seen before the request.
                                boolean success = 200 == code || 425 == code;

                                if (success) {
                                    loadUrlSafely(JsBridge.factory.callWithSession(callbackId, P2PLoginResponse.sSessionId, true, ZKBCApplication.getInstance().isLoggedIn()));
                                } else {
                                    loadUrlSafely(JsBridge.factory.callWithSession(callbackId, P2PLoginResponse.sSessionId, false, ZKBCApplication.getInstance().isLoggedIn()));
                                }
                            },
                            (Response.ErrorListener) error -> {
                                // Network errors report failure together with whatever session id
                                // is current.
                                Logger.error("------------- renew error : " + error.getMessage());
                                loadUrlSafely(JsBridge.factory.callWithSession(callbackId, P2PLoginResponse.sSessionId, false, ZKBCApplication.getInstance().isLoggedIn()));
                            });

                } else {
                    loadUrlSafely(JsBridge.factory.callWithSession(callbackId, P2PLoginResponse.sSessionId, true, ZKBCApplication.getInstance().isLoggedIn()));
                }
            } catch (Exception e) {
                // Any exception, including one from a null data object, still answers the page
                // with success false before logging and reporting it.
                loadUrlSafely(JsBridge.factory.callWithSession(callbackId, P2PLoginResponse.sSessionId, false, ZKBCApplication.getInstance().isLoggedIn()));
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    public BaseAction.Callback<Object> loginHandler = new BaseAction.Callback<Object>() {

        @Override
        public void onResult(Object data, final String callbackId) {
            try {
                // The reply is deferred: the id waits here until onEvent(ExtrasHolder) sees a
                // successful login. If starting the activity fails, the id stays stored anyway.
                loginCallbackId = callbackId;
                Intent intent = new Intent(context, Activity_login.class);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    /**
     * Accepts the register action without doing anything and without replying to its callback.
     */
    public BaseAction.Callback<Object> emptyHandler = new BaseAction.Callback<Object>() {

        @Override
        public void onResult(Object data, String callbackId) {

        }
    };

    public BaseAction.Callback<ShareData> shareHandler = new BaseAction.Callback<ShareData>() {

        @Override
        public void onResult(final ShareData data, final String callbackId) {
            try {
                final String url = data.url;
                final String image = data.pic;
                final String body = data.desp;
                final String title = data.title;
                // The way value picks the share channel; an empty value sends shareContent down
                // the popup path.
                final String method = data.way;
                // Posted so that the popup and the share SDK run on the UI thread.
                JsWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        shareContent(title, body, url, image, method, callbackId);
                    }
                });
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    public BaseAction.Callback<ShareData> shareLinkHandler = new BaseAction.Callback<ShareData>() {

        @Override
        public void onResult(final ShareData data, final String callbackId) {
            try {
                final String url = data.url;
                final String image = data.pic;
                final String body = data.desp;
                final String title = data.title;
                JsWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes a null type, so this handler always takes the share popup path.
                        shareContent(title, body, url, image, null, callbackId);
                    }
                });
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    public BaseAction.Callback<Object> locationHandler = new BaseAction.Callback<Object>() {

        @Override
        public void onResult(Object data, final String callbackId) {
            try {
                // The answer arrives later through onEvent(ParamsHolder), which reads this id.
                locationCallbackId = callbackId;
                LocationHelper.startTracking(context);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    @Subscribe(sticky = true)
    public void onEvent(ParamsHolder holder) {
        // Only type 2 events with a pending request are handled, which also makes the sticky
        // replay on registration harmless.
        if (holder != null && holder.bundle != null && holder.bundle.getInt("type") == 2 && locationCallbackId != null) {
            Location location = holder.bundle.getParcelable("location");
            try {
                // Coordinates are converted from double to float, keeping about seven significant
                // digits: a longitude of 116.3971284 is sent as roughly 116.39713. Longitude is
                // passed before latitude. A null location throws and lands in the catch.
                loadUrlSafely(JsBridge.factory.callWithLocation(locationCallbackId,
                        Float.valueOf(Double.valueOf(location.getLongitude()).floatValue()),
                        Float.valueOf(Double.valueOf(location.getLatitude()).floatValue())));
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
            // Cleared even when building the reply failed, so a failed request is never answered
            // later.
            locationCallbackId = null;
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ExtrasHolder holder) {
        // Only type 0 events with bLogined true are answered; a failed or cancelled login leaves
        // the id pending for a later success.
        if (holder != null && holder.bundle != null && holder.bundle.getInt("type") == 0 && holder.bundle.getBoolean("bLogined")) {
            if (loginCallbackId != null) {
                // Reports success with the current session id and login state, then clears the id
                // so that a replayed sticky event is not answered twice.
                loadUrlSafely(JsBridge.factory.callWithSession(loginCallbackId, P2PLoginResponse.sSessionId, true, ZKBCApplication.getInstance().isLoggedIn()));
                loginCallbackId = null;
            }
        }
    }

    public BaseAction.Callback<PageData> pageHandler = new BaseAction.Callback<PageData>() {

        @Override
        public void onResult(PageData data, String callbackId) {
            String url = null;
            boolean showHeader = false;
            String headerTitle = null;
            // A null data object is caught here and leaves url null, so nothing opens and no error
            // reaches the page.
            try {
                url = data.url;
                showHeader = data.getShowHeader();
                headerTitle = data.title;
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
            if (!TextUtils.isEmpty(url)) {
                // Every "@token" in the URL is replaced by the current session id, or removed when
                // there is none: "a?t=@token" becomes "a?t=abc", or "a?t=" without a session.
                WebViewOuterActivity.WebViewFragment.WebViewConfig config =
                        WebViewOuterActivity.WebViewFragment.WebViewConfig.createWithBack(url.replace("@token", P2PLoginResponse.sSessionId == null ? "" : P2PLoginResponse.sSessionId));
                // The opened page shows neither a back nor a close button; the refresh button
                // follows showHeader.
                config.setShowBackButton(false);
                config.setShowClose(false);
                config.setShowRefresh(showHeader);

                // A blank title opens the page from the config alone; otherwise the title is
                // passed as well. This handler never replies to callbackId.
                if (StringUtils.isBlank(headerTitle)) {
                    Navigator.openWebViewConfig(context, config);
                } else {
                    Navigator.openWebView(context, headerTitle, config);
                }
            }
        }
    };

    public BaseAction.Callback<DownAppData> downloadHandler = new BaseAction.Callback<DownAppData>() {
        @Override
        public void onResult(DownAppData data, String callbackId) {
            if (context != null) {
                Intent intent= new Intent(context, DownloadAppService.class);
                intent.putExtra("versionUrl", data.downloadUrl);
                // Without an app id, the last path segment of downloadUrl is used:
                // ".../files/app.apk" gives "app.apk". A URL with no separator is used whole,
                // because lastIndexOf returns -1. File.separator is "/" on Android.
                if (data.getAppId() == null) {
                    String url = data.downloadUrl;
                    data.setAppId(url.substring(url.lastIndexOf(File.separator) + 1));
                }
                intent.putExtra("appID", data.getAppId());
                context.startService(intent);
            }
        }
    };

    public BaseAction.Callback<HeaderTitleData> titleHandler = new BaseAction.Callback<HeaderTitleData>() {

        @Override
        public void onResult(HeaderTitleData data, String callbackId) {
            try {
                final String title = data.title;
                // Blank titles are ignored. Other titles are posted to the UI thread and set on
                // the context cast to Activity_base.
                if (!StringUtils.isBlank(title)) {
                    JsWebView.this.post(new Runnable() {

                        @Override
                        public void run() {
                            Activity_base activityBase = (Activity_base) context;
                            activityBase.setTitle(title);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    public BaseAction.Callback<PayData> payHandler = new BaseAction.Callback<PayData>() {

        @Override
        public void onResult(PayData data, String callbackId) {
            try {
                // Missing nested objects throw here and are logged by the catch, and the page then
                // gets no reply.
                PayServiceInfo payServiceInfo = data.getData();
                String service = payServiceInfo.service;
                String order = payServiceInfo.data.orderString;
                // The callback id becomes the JavaScript function name that PayResultCallback
                // calls with the JSON result.
                PayResultCallback callback = new PayResultCallback(JsWebView.this, callbackId);
                JsPayService.startPay((Activity) context, service, order, callback);

            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
            }
        }
    };

    public BaseAction.Callback<SaveImageData> saveImageHandler = new BaseAction.Callback<SaveImageData>() {
        @Override
        public void onResult(final SaveImageData data, final String callbackId) {
            JsWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread so that the loading dialog can be shown; both result
                    // paths below reset it.
                    DialogManager.showDefaultLoading(context);
                    PermissionRequester.with(context).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .flatMap((Function) ((Function<Boolean, ObservableSource>) granted -> {
                                if (!granted) {
                                    return Observable.just(Boolean.valueOf(false));
                                }
                                return ShareFiles.saveImageFromUrl(context, data.imageRaw)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                            }))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((io.reactivex.functions.Consumer<Boolean>) success -> {
                                DialogManager.resetLoading();
                                // Replies with the flag from the chain, so both a denied
                                // permission and a failed save report false.
                                String url = JsBridge.factory.callWithSuccess(callbackId, success.booleanValue());
                                loadUrlSafely(url);
                                if (success) {
                                    AppToast.showBottomShort("已保存至相册");
                                } else {
                                    AppToast.showBottomShort("保存失败，请重试");
                                }
                            }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                                // An error in the permission request or in the save replies false
                                // and shows the failure toast.
                                DialogManager.resetLoading();
                                loadUrlSafely(JsBridge.factory.callWithSuccess(callbackId, false));
                                AppToast.showBottomShort("保存失败，请重试");
                            });
                }
            });
        }
    };

    public BaseAction.Callback<SendImageToWeChatData> wechatImageHandler = new BaseAction.Callback<SendImageToWeChatData>() {
        @Override
        public void onResult(final SendImageToWeChatData data, final String callbackId) {
            JsWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that the share SDK starts on the UI thread; the reply comes from
                    // ImageShareCallback.
                    shareImage(data.imageRaw, callbackId);
                }
            });
        }
    };

    public final void shareContent(String title, String content, String url, String image, String type, final String callbackId) {
        // An empty URL ends the share without any reply to the page.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            // The popup path hands the content over through static ShareContent fields, which keep
            // the last share until they are overwritten. A null title falls back to the app name.
            ShareContent.title = title == null ? context.getString(R.string.app_name) : title;
            ShareContent.text = content;
            ShareContent.url = url;
            ShareContent.imageurl = image;
            final SharePopup popup = new SharePopup((Activity) context);
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The page gets exactly the success flag the popup reports.
            popup.setListener(new SharePopup.ShareResultListener() {
                @Override
                public void onShareFinished(boolean success) {
                    String status = JsBridge.factory.callWithResult(callbackId, success);
                    loadUrlSafely(status);
                }
            });
        } else {

            SHARE_MEDIA platform = null;

            // Only "WeChatTimeline" and "WeChatAppMessage" are recognized; any other non-empty
            // type returns without sharing or replying.
            if ("WeChatTimeline".equals(type)) {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if ("WeChatAppMessage".equals(type)) {
                platform = SHARE_MEDIA.WEIXIN;
            }
            if (platform == null) {
                return;
            }
            // The image URL becomes the link thumbnail, and that thumbnail carries the app icon as
            // its own thumbnail.
            UMImage thumb = new UMImage(context, image);
            UMImage web = new UMImage(context, R.drawable.app_icon);
            thumb.setThumb(web);

            UMWeb web1 = new UMWeb(url);
            web1.setTitle(title);
            web1.setThumb(thumb);
            web1.setDescription(content);
            new ShareAction((Activity) context)
                    .withMedia(web1)
                    .setPlatform(platform)
                    .setCallback(new ShareCallback(this, callbackId))
                    .share();
        }
    }

    public final void shareImage(String imageRaw, String callbackId) {
        if (TextUtils.isEmpty(imageRaw)) {
            return;
        }
        // Expects exactly one comma, as in a data URL of the form "header,payload"; zero commas or
        // several commas end the share with no reply.
        String[] components = imageRaw.split(",");
        if (components == null || components.length != 2) {
            return;
        }
        // the part after the comma holds the base64 encoded image bytes
        String base64 = components[1];
        byte[] imageData = Base64.decode(base64, Base64.DEFAULT);
        if (imageData == null) {
            return;
        }

        // Image sharing always targets WeChat chat, using the decoded bytes both as the image and
        // as its thumbnail and compressing them as PNG.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

        UMImage thumb = new UMImage(context, imageData);
        UMImage image = new UMImage(context, imageData);
        image.setThumb(thumb);
        image.compressFormat = Bitmap.CompressFormat.PNG;

        new ShareAction((Activity) context)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(new ImageShareCallback(this, callbackId))
                .share();
    }

    /**
     * Written by updateHandler and null until the page registers a script.
     */
    public String activeUrl;
}
