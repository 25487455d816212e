/*
 * Drives navigation for the hosting web fragment: it keeps http and https links in the WebView,
 * hands other schemes to the system and tracks load errors in host.errorCode. onReceivedError
 * records the code, and onPageFinished later calls updateErrorState, with -1000 acting as a marker
 * that skips the blank reload and the chat-page restyle. SSL errors cancel the load, and form
 * resubmissions are always resent.
 */
package app.webbridge.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class HostWebViewClient extends WebViewClient {

    public final WebViewOuterActivity.WebViewFragment host;

    public HostWebViewClient(WebViewOuterActivity.WebViewFragment host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        } else {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                host.startActivity(intent);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(host.getContext(), e);
            }
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        host.progressBar.setVisibility(View.GONE);
        // On KitKat and older, the retry flag is also cleared here rather than only by the
        // progress callback.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            host.retrying = false;
        }
        // An error code of -1000 is reset to 0 and skips the chat-page restyle. updateErrorState
        // still runs after it.
        if (host.errorCode == -1000) {
            host.errorCode = 0;
        } else if (url.startsWith("http://webchat.b.qq.com/webchat.htm")) {
            // restyle the QQ web chat page and hide its window controls
            view.loadUrl("javascript:(function() { document.getElementsByTagName('textarea')[0].style.fontSize = '24px'; document.getElementById('chat_nm_tips').style.display = 'none'; document.getElementById('max').style.display = 'none'; document.getElementById('close').style.display = 'none'; document.getElementById('chat_nm_bn_close').style.display = 'none'; })()");
            // Returns early, so a finished chat page never reaches updateErrorState.
            return;
        }
        host.updateErrorState();
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Logger.infoHighLevel("### FORM ", "## FORM RE SUBMIT");
        resend.sendToTarget();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuses every certificate error, so such a page does not load instead of proceeding.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        host.progressBar.setVisibility(View.GONE);
        // Unless the -1000 marker is set, the failing page is replaced by empty content with
        // failingUrl as base and history URL, which hides the WebView's built-in error page. The
        // new code then overwrites the marker.
        if (host.errorCode != -1000) {
            view.loadDataWithBaseURL(failingUrl, null, "text/html", "UTF-8", failingUrl);
        }
        host.errorCode = errorCode;
    }
}
