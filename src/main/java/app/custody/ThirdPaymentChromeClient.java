/*
 * Drives the third-party payment screen's progress bar from WebView load progress, and switches
 * the activity's type when the add-card page's title arrives.
 */
package app.custody;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

public class ThirdPaymentChromeClient extends WebChromeClient {

    public final Activity_ThirdPayment thirdPaymentActivity;

    public ThirdPaymentChromeClient(Activity_ThirdPayment activity) {
        this.thirdPaymentActivity = activity;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        // Once progress reaches 20, pendingAction is removed from the activity's handler, so it
        // cannot run after loading has got that far.
        if (newProgress >= 20) {
            thirdPaymentActivity.getHandler().removeCallbacks(thirdPaymentActivity.pendingAction);
        }
        // At 100 the load counts as done: loading is cleared and the bar hidden. Below that the
        // bar is shown with the current value.
        if (newProgress >= 100) {
            thirdPaymentActivity.loading = false;
            thirdPaymentActivity.progressBar.setVisibility(View.GONE);
        } else {
            thirdPaymentActivity.progressBar.setVisibility(View.VISIBLE);
            thirdPaymentActivity.progressBar.setProgress(newProgress);
        }
    }

    @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Checks the WebView's current URL, not the title. Type 200 matches none of the toast
        // branches in the WebView client.
        if (view.getUrl().endsWith("/muser/bankcard/addCard")) {
            thirdPaymentActivity.type = 200;
        }
    }
}
