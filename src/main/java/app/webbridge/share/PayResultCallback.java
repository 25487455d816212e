/*
 * Hands a payment result to the page. It serializes the result with Gson and loads a javascript
 * URL that calls the function named by callbackUrl, passing the JSON as a single-quoted string. A
 * null result produces no call.
 */
package app.webbridge.share;

import com.bratarel.licai.model.PayResultEntity;
import com.bratarel.licai.taskservice.JsPayService;

import app.util.Logger;
import com.google.gson.Gson;

public class PayResultCallback implements JsPayService.PayCallback{

    public final JsWebView webView;
    public final String callbackUrl;

    public PayResultCallback(JsWebView webView, String cbUrl) {
        this.webView = webView;
        this.callbackUrl = cbUrl;
    }

    @Override
    public void onPayResult(final PayResultEntity result) {
        if (result != null) {
            final Gson g = new Gson();
            final String r = g.toJson(result);
            // For a callbackUrl of "onPay" and JSON {"code":1}, this gives
            // javascript:onPay('{"code":1}').
            final String cbUrl = "javascript:" + callbackUrl + "('" + r + "')";
            Logger.info("PayResultCallback url=" + cbUrl);
            JsWebView.loadUrlOn(webView, cbUrl);
        }
    }
}
