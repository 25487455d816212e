/*
 * Handles the popup menu's buttons by view id. Reload dismisses the popup and reloads, cancel only
 * dismisses, and copy puts the WebView's original URL on the clipboard; clicks from any other id
 * do nothing.
 */
package app.webbridge.share;

import android.view.View;
import android.widget.PopupWindow;

import com.bratarel.licai.R;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.AppToast;
import app.util.AppUtils;

public class PopupClickListener implements View.OnClickListener {

    public final WebViewOuterActivity.WebViewFragment host;

    public PopupClickListener(WebViewOuterActivity.WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PopupWindow window;
        switch (v.getId()) {
            case R.id.reload_btn:
                window = host.popupWindow;
                if (window != null) window.dismiss();
                host.reloadOrLoad(true);
                break;
            case R.id.cancel_btn:
                window = host.popupWindow;
                if (window != null) window.dismiss();
                break;
            // Copy needs activity2 as context and does nothing without it. The confirmation toast
            // appears only when a popup window exists to dismiss.
            case R.id.copy_btn:
                if (host.activity2 != null) {
                    AppUtils.copyToClipboard(host.webView.getOriginalUrl(), host.activity2);
                    window = host.popupWindow;
                    if (window != null) {
                        window.dismiss();
                        AppToast.showBottomShort("复制成功");
                    }
                }
                break;
        }
    }
}
