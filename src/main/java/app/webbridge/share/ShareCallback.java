package app.webbridge.share;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import d.t.c.c.b_2;
import sdk.webview.bridge.util.CallbackScripts;

public class ShareCallback implements UMShareListener {

    public final JsWebView webView;
    public final String callbackUrl;

    public ShareCallback(JsWebView webView, String callbackUrl) {
        this.webView = webView;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onStart(b_2 platform) {

    }

    @Override
    public void onResult(b_2 platform) {
        AppToast.showBottomShort("成功了");
        String url = CallbackScripts.factory.buildResult(callbackUrl, true);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();
    }

    @Override
    public void onError(b_2 platform, Throwable t) {
        AppToast.showBottomShort("失败" + t.getMessage());
        String url = CallbackScripts.factory.buildResult(callbackUrl, false);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();

    }

    @Override
    public void onCancel(b_2 platform) {
        AppToast.showBottomShort("取消了");
        String url = CallbackScripts.factory.buildResult(callbackUrl, false);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();
    }

}
