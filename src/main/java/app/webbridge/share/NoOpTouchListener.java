/*
 * Touch listener that returns false for every event, so touches are never consumed and the view's
 * own handling still runs.
 */
package app.webbridge.share;

import android.view.MotionEvent;
import android.view.View;

import com.bratarel.licai.webplugin.WebViewOuterActivity;

public class NoOpTouchListener implements View.OnTouchListener {

    public final WebViewOuterActivity.WebViewFragment host;

    public NoOpTouchListener(WebViewOuterActivity.WebViewFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
