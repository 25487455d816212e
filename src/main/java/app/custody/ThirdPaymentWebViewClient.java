/*
 * Watches the WebView hosting the third-party payment page and turns its navigation into results
 * for the activity. Page loads and errors update the activity's loading, state and finished
 * fields, which onPageFinished and onReceivedError read back. Every override marks the flow
 * finished. URLs carrying command= or the payment host's bank path are parsed: success sets
 * resultCode 100 with a per-type toast, failure sets 101 and may divert to session handling, and
 * then sendResult reports the outcome.
 */
package app.custody;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import com.umeng.analytics.MobclickAgent;
import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class ThirdPaymentWebViewClient extends WebViewClient {

    public final Activity_ThirdPayment thirdPaymentActivity;

    public ThirdPaymentWebViewClient(Activity_ThirdPayment activity) {
        this.thirdPaymentActivity = activity;
    }

    /**
     * Always resends when the WebView asks, so a page reached by a form POST is submitted again on
     * reload.
     */
    @Override public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        resend.sendToTarget();
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger.error("onPageFinished---url:" + url);
        // Below API 19 loading is cleared here; on newer versions the chrome client clears it when
        // progress reaches 100.
        if (Build.VERSION.SDK_INT < 19) {
            thirdPaymentActivity.loading = false;
        }
        // A finished page resets the marker -1000 to 0; any other state, such as an error code
        // from onReceivedError, is kept.
        if (thirdPaymentActivity.state == -1000) {
            thirdPaymentActivity.state = 0;
        }

        if (!thirdPaymentActivity.isFinishingOrDestroyed() && thirdPaymentActivity.webView != null) {
            thirdPaymentActivity.updateErrorView();
        }
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // If state is not -1000, a blank page loads, using failingUrl as base and history URL once
        // finished and null otherwise. With state -1000 it loads only if not finished, with null
        // URLs.
        if (thirdPaymentActivity.state != -1000) {
            if (thirdPaymentActivity.finished) {
                view.loadDataWithBaseURL(failingUrl, null, "text/html", "UTF-8", failingUrl);
            } else {
                view.loadDataWithBaseURL(null, null, "text/html", "UTF-8", null);
            }
        } else if (!thirdPaymentActivity.finished) {
            view.loadDataWithBaseURL(null, null, "text/html", "UTF-8", null);
        }
        thirdPaymentActivity.state = errorCode;
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so the page is never shown over a failed certificate
        // check.
        handler.cancel();
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Set before any check, so every navigation, handled or not, counts as finished for
        // onReceivedError.
        thirdPaymentActivity.finished = true;
        Logger.error("shouldOverrideUrlLoading---url:" + url);

        // Any other URL returns false and the WebView loads it itself.
        if (url.contains("command=") || url.contains("http://www.payhost.example/bank")) {
            Map<String, List<String>> params;
            try {
                params = Activity_ThirdPayment.parseQueryParams(new URL(url));
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                // A URL that cannot be parsed or decoded is logged and reported to analytics, and
                // returning true blocks it.
                Logger.error(e.getMessage());
                MobclickAgent.reportError(thirdPaymentActivity.getContext2(), e);
                return true;
            }

            if (url.contains("?jump=forgotPassword")) {
                thirdPaymentActivity.requestChangeTradePassword();
                return true;
            } else if (params.isEmpty() || params.get("success") == null || params.get("success").isEmpty()) {
                return false;
            }

            int statusCode = 0;
            // Only the first success value counts, ignoring case: success=TRUE is a success, while
            // success=false or success=1 is a failure.
            if (!params.isEmpty() && params.get("success") != null && "true".equalsIgnoreCase(params.get("success").get(0))) {
                if (thirdPaymentActivity.type == 102) {
                    Toast.makeText(thirdPaymentActivity, "设置交易密码成功", Toast.LENGTH_LONG).show();
                } else if (thirdPaymentActivity.type == 103) {
                    Toast.makeText(thirdPaymentActivity, "修改交易密码成功", Toast.LENGTH_LONG).show();
                } else if (thirdPaymentActivity.type == 104) {
                    Toast.makeText(thirdPaymentActivity, "开通自动投资成功", Toast.LENGTH_LONG).show();
                    MobclickAgent.onEvent(thirdPaymentActivity.getApplicationContext(), "Binding_WithdrawalsCard_Success");
                } else if (thirdPaymentActivity.type == 105) {
                    Toast.makeText(thirdPaymentActivity, "开通自动债转成功", Toast.LENGTH_LONG).show();
                    MobclickAgent.onEvent(thirdPaymentActivity.getApplicationContext(), "Number_WithdrawalsSuccess");
                } else if (thirdPaymentActivity.type == 109) {
                    Toast.makeText(thirdPaymentActivity, "开通缴费授权成功", Toast.LENGTH_LONG).show();
                } else if (thirdPaymentActivity.type == 110) {
                    // no toast for this type
                } else if(thirdPaymentActivity.type == 111) {
                    Toast.makeText(thirdPaymentActivity, "绑定银行卡成功", Toast.LENGTH_LONG).show();
                } else if(thirdPaymentActivity.type == 112) {
                    Toast.makeText(thirdPaymentActivity, "解绑银行卡成功", Toast.LENGTH_LONG).show();
                } else if(thirdPaymentActivity.type == 113) {
                    Toast.makeText(thirdPaymentActivity, "解除缴费授权成功", Toast.LENGTH_LONG).show();
                }
                // Type 110 and unlisted types such as 200 get no toast but still set resultCode
                // 100.
                thirdPaymentActivity.resultCode = 100;
            } else {
                thirdPaymentActivity.resultCode = 101;

                // statusCode stays 0 unless a first value is present; for example, statusCode=401
                // gives 401.
                if (!params.isEmpty() && params.get("statusCode") != null && params.get("statusCode").get(0) != null) {
                    statusCode = Integer.valueOf(params.get("statusCode").get(0));
                }
                // Codes 401 and 402 hand over to the activity's session handling and return
                // without sendResult.
                if (statusCode == 401) {
                    thirdPaymentActivity.handleSessionExpired();
                    return true;
                } else if (statusCode == 402) {
                    thirdPaymentActivity.renewLoginAndLoad();
                    return true;
                }
            }
            thirdPaymentActivity.sendResult(statusCode, params);
            return true;
        }

        return false;
    }
}
