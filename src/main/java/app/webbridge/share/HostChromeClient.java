package app.webbridge.share;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bratarel.licai.webplugin.WebViewOuterActivity;

public class HostChromeClient extends WebChromeClient {

    public final WebViewOuterActivity.WebViewFragment host;

    public HostChromeClient(WebViewOuterActivity.WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewOuterActivity.WebViewFragment.getProgressBar(host).setProgress(newProgress);
        // From 20% on, the timed-out flag is set to true and the pending timeout task is removed,
        // so the timeout can no longer fire for this load.
        if (newProgress >= 20) {
            WebViewOuterActivity.WebViewFragment.setTimedOut(host, true);
            // The outer activity can be null. Its handler is reachable only through it.
            if (WebViewOuterActivity.WebViewFragment.getOuterActivity(host) != null)
                WebViewOuterActivity.getHandler(WebViewOuterActivity.WebViewFragment.getOuterActivity(host)).removeCallbacks(WebViewOuterActivity.WebViewFragment.getTimeoutTask(host));
        }
        if (newProgress >= 100) {
            WebViewOuterActivity.WebViewFragment.setRetrying(host, false);
        }
        // Only exactly 100 hides the loading bar. Lower values show it with the current progress.
        if (newProgress == 100) {
            WebViewOuterActivity.WebViewFragment.getLoadingBar(host).setVisibility(View.GONE);
        } else {
            WebViewOuterActivity.WebViewFragment.getLoadingBar(host).setVisibility(View.VISIBLE);
            WebViewOuterActivity.WebViewFragment.getLoadingBar(host).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // A title set on the fragment takes priority over the page's title. The title view may be
        // null.
        if (WebViewOuterActivity.WebViewFragment.getTitleView(host) != null) {
            WebViewOuterActivity.WebViewFragment.getTitleView(host).setText(WebViewOuterActivity.WebViewFragment.getTitle(host) == null ? title : WebViewOuterActivity.WebViewFragment.getTitle(host));
        }
    }
}
