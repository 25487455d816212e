/*
 * Handles link taps in the terms WebView. http and https links load in the WebView as usual. A
 * link with a "type" query parameter switches Activity_useTerm to that term type and reloads its
 * content. Any other link is handed to the system as an ACTION_VIEW intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratarel.licai.ui.Activity_useTerm;

import app.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class UseTermWebViewClient extends WebViewClient {
    public final Activity_useTerm term;

    public UseTermWebViewClient(Activity_useTerm term) {
        this.term = term;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 若是http或https链接，使用WebView加载，否则取链接中的type值
        if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            Uri termUri = Uri.parse(url);
            if (null != termUri) {
                String termType = termUri.getQueryParameter("type");
                if (null != termType) {
                    // The type is parsed with Integer.valueOf outside the try, so it must be
                    // decimal digits; for example, "type=2" selects term type 2.
                    Activity_useTerm.setTermType(term, Integer.valueOf(termType));
                    Activity_useTerm.reloadContent(term);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, termUri);
                        term.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // A failed launch is logged and reported, and the URL is still consumed so
                        // the WebView does not load it.
                        Logger.error(e.getMessage());
                        MobclickAgent.reportError(term, e);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
