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
        if (newProgress >= 20) {
            Activity_ThirdPayment.getHandler(thirdPaymentActivity).removeCallbacks(Activity_ThirdPayment.getTimeoutRunnable(thirdPaymentActivity));
        }
        if (newProgress >= 100) {
            Activity_ThirdPayment.setLoading(thirdPaymentActivity, false);
            Activity_ThirdPayment.getProgressBar(thirdPaymentActivity).setVisibility(View.GONE);
        } else {
            Activity_ThirdPayment.getProgressBar(thirdPaymentActivity).setVisibility(View.VISIBLE);
            Activity_ThirdPayment.getProgressBar(thirdPaymentActivity).setProgress(newProgress);
        }
    }

    @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view.getUrl().endsWith("/muser/bankcard/addCard")) {
            Activity_ThirdPayment.setType(thirdPaymentActivity, 200);
        }
    }
}
