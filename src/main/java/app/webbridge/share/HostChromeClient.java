/*
 * Feeds page load progress and titles into the hosting web fragment. Progress drives both bars and
 * clears the fragment's load timeout, and the received title is shown only when the fragment has
 * none of its own.
 */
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
        host.progressBar.setProgress(newProgress);
        // From 20 percent on, the load counts as under way: the flag is set and the pending
        // timeout callback is removed from activity2's handler.
        if (newProgress >= 20) {
            host.timedOut = true;
            if (host.activity2 != null)
                host.activity2.getHandler().removeCallbacks(host.timeoutTask);
        }
        if (newProgress >= 100) {
            host.retrying = false;
        }
        // Only exactly 100 hides loadingBar; any lower value shows it again.
        if (newProgress == 100) {
            host.loadingBar.setVisibility(View.GONE);
        } else {
            host.loadingBar.setVisibility(View.VISIBLE);
            host.loadingBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        if (host.titleView != null) {
            host.titleView.setText(host.title == null ? title : host.title);
        }
    }
}
