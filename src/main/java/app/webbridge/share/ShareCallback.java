/*
 * Reports a link share started from JsWebView.shareContent back to the page. Success is reported
 * only through onResult, and errors and cancels report false. Each time, the callWithResult script
 * is loaded on the web view and UMShareAPI is then released for the view's context. Every outcome
 * also shows a toast; onStart does nothing.
 */
package app.webbridge.share;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import sdk.webview.bridge.JsBridge;

public class ShareCallback implements UMShareListener {

    public final JsWebView webView;
    public final String callbackUrl;

    public ShareCallback(JsWebView webView, String callbackUrl) {
        this.webView = webView;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppToast.showBottomShort("成功了");
        String url = JsBridge.factory.callWithResult(callbackUrl, true);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The toast appends the throwable's message; when that message is null, string
        // concatenation shows the text "null".
        AppToast.showBottomShort("失败" + t.getMessage());
        String url = JsBridge.factory.callWithResult(callbackUrl, false);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppToast.showBottomShort("取消了");
        String url = JsBridge.factory.callWithResult(callbackUrl, false);
        JsWebView.loadUrlOn(webView, url);
        UMShareAPI.get(JsWebView.getContext(webView)).release();
    }

}
