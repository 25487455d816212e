/*
 * Runs an Alipay payment for a caller and returns a parsed result. startPay stores the callback
 * and a PayTask in static fields and starts the service. onHandleIntent passes the order string to
 * runAlipay, which calls PayTask.pay on a new thread, parses the result into a PayResultEntity and
 * clears both static fields. Because this state is static, only one payment can be pending, and a
 * second startPay replaces the first callback.
 */
package com.bratarel.licai.taskservice;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bratarel.licai.model.PayResultEntity;
import com.bratarel.licai.system.ZKBCApplication;

import app.util.Logger;
import app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class JsPayService extends IntentService {

    public final String tag = JsPayService.class.getSimpleName();
    /**
     * Created only for Alipay with a non-null callback; runAlipay does nothing without it.
     */
    public static PayTask payTask;
    public static PayCallback payCallback;

    public JsPayService() {
        super("JsPayService");
    }

    public static void startPay(Activity context, String paymethod, String playLoad, PayCallback payCallback) {
        JsPayService.payCallback = payCallback;
        Logger.infoWithTag("JsPayService", "startToPay");
        // paymethod must not be null here, or equals throws before the service is started.
        if (JsPayService.payCallback != null && paymethod.equals("Alipay")) {
            payTask = new PayTask(context);
        }
        Intent intent = new Intent(context, JsPayService.class);
        intent.putExtra("payment", paymethod);
        intent.putExtra("order", playLoad);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String payMethod = intent.getStringExtra("payment");
            final String order = intent.getStringExtra("order");
            if ("Alipay".equals(payMethod)) {
                runAlipay(order);
            }
        }
    }

    public final void runAlipay(final String ipay) {
        Logger.infoWithTag(tag, "pay==" + ipay);
        if (ipay != null) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // Without a PayTask the payment is skipped and the callback is never called.
                    if (null == payTask) {
                        return;
                    }
                    // 调用支付接口，获取支付结果
                    String result = null;
                    try {
                        result = payTask.pay(ipay, true);
                    } catch (Exception e) {
                        // On failure only the last four characters of the account and the order
                        // are reported, and result stays null so the empty-result path below
                        // answers.
                        String exception = String.format("alipay error[%s], order[%s]",
                                ZKBCApplication.getInstance().getUserInfo() != null ? StringUtils.lastChars(ZKBCApplication.getInstance().getUserInfo().account, 4) : "", ipay);
                        MobclickAgent.reportError(ZKBCApplication.getInstance(), new Exception(exception));
                    }

                    Logger.infoWithTag(tag, "payRESULT==" + result);

                    // The callback runs on this worker thread, not the main thread, so it must
                    // switch threads before touching views.
                    if (payCallback != null) {
                        // An empty or missing result is reported as status 4000 with an empty
                        // memo.
                        if (TextUtils.isEmpty(result)) {
                            PayResultEntity payResult = new PayResultEntity("Alipay", "4000", "");
                            payCallback.onPayResult(payResult);
                            payCallback = null;
                            payTask = null;
                            return;
                        }

                        String resultStatus = null;
                        String memo = null;
                        // The result is read as key={value} pairs joined by ';'. For example,
                        // "resultStatus={9000};memo={};result={...}" gives resultStatus 9000 and
                        // an empty memo. Pairs without '=' are skipped, and a missing key leaves
                        // its field null.
                        String[] kvArray = result.split(";");
                        for (String s : kvArray) {
                            String[] kv = s.split("=");
                            if (kv.length < 2) {
                                continue;
                            }
                            if ("resultStatus".equals(kv[0])) {
                                String status = kv[1];
                                int beginIndex = status.indexOf("{");
                                int endIndex = status.indexOf("}");
                                // A value without a braced pair, such as a bare 9000, leaves the
                                // field null.
                                if (beginIndex != -1 && endIndex != -1 && beginIndex < endIndex) {
                                    resultStatus = status.substring(beginIndex + 1, endIndex);
                                    Logger.infoWithTag(tag, "payRESULT==" + resultStatus);
                                }
                            }
                            if ("memo".equals(kv[0])) {
                                String m = kv[1];
                                int beginIndex = m.indexOf("{");
                                int endIndex = m.indexOf("}");
                                if (beginIndex != -1 && endIndex != -1 && beginIndex < endIndex) {
                                    memo = m.substring(beginIndex + 1, endIndex);
                                    Logger.infoWithTag(tag, "payRESULT==" + resultStatus);
                                }
                            }
                        }
                        PayResultEntity payResult = new PayResultEntity("Alipay", resultStatus, memo);
                        payCallback.onPayResult(payResult);
                        // Both static fields are cleared so this callback fires only once and a
                        // later startPay starts fresh.
                        payCallback = null;
                        payTask = null;
                    }
                }
            };

            // The pay call runs on its own thread, so onHandleIntent returns at once.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    public interface PayCallback {
        void onPayResult(PayResultEntity payResult);
    }
}
