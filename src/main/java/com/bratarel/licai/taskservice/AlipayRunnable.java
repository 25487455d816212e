/*
 * Runs a payment with the static `JsPayService.payTask` for one order string and turns the
 * returned text into a `PayResultEntity` for the static `JsPayService.payCallback`. Both static
 * fields are shared with `JsPayService`, and `payTask` must be set before `run` starts. When a
 * callback is present, it is called once and then both fields are cleared.
 */
package com.bratarel.licai.taskservice;

import android.text.TextUtils;
import android.util.Log;

import com.bratarel.licai.model.PayResultEntity;

class AlipayRunnable implements Runnable {
    final JsPayService jsPayService;
    final String orderInfo;

    AlipayRunnable(JsPayService jsPayService, String orderInfo) {
        this.jsPayService = jsPayService;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // The result is read as semicolon-separated `key=value` pairs whose values sit in braces.
        // For example, `resultStatus={9000};memo={ok}` gives status "9000" and memo "ok".
        String payString = JsPayService.payTask.pay(orderInfo, true);
        Log.i(jsPayService.tag, "payRESULT==" + payString);
        if (JsPayService.payCallback != null) {
            if (TextUtils.isEmpty(payString)) {
                // 支付失败
                PayResultEntity payResultEntity = new PayResultEntity("Alipay", "4000", "");
                JsPayService.payCallback.onPayResult(payResultEntity);
                // Clearing both fields means the callback fires only once per payment, and the
                // next payment must set both fields again.
                JsPayService.payCallback = null;
                JsPayService.payTask = null;
            } else {
                // 知会调用端
                String resultStatus = null;
                String memo = null;
                String[] strings = payString.split(";");
                for (String s : strings) {
                    // Only the text before the first '=' and the text between the first and second
                    // '=' are used. A value containing '=' is cut short at that point.
                    String[] strArrays = s.split("=");
                    if (strArrays.length >= 2) {
                        if ("resultStatus".equals(strArrays[0])) {
                            String str = strArrays[1];
                            int indexStart = str.indexOf("{");
                            int indexEnd = str.indexOf("}");
                            // A value without a '{' that comes before a '}' leaves the field null.
                            // A value of "{}" gives an empty string.
                            if (indexStart != -1 && indexEnd != -1 && indexStart < indexEnd) {
                                resultStatus = str.substring(indexStart + 1, indexEnd);
                                Log.i(jsPayService.tag, "payRESULT==" + resultStatus);
                            }

                        }
                        if ("memo".equals(strArrays[0])) {
                            String str = strArrays[1];
                            int indexStart = str.indexOf("{");
                            int indexEnd = str.indexOf("}");
                            if (indexStart != -1 && indexEnd != -1 && indexStart < indexEnd) {
                                memo = str.substring(indexStart + 1, indexEnd);
                                Log.i(jsPayService.tag, "payRESULT==" + memo);
                            }

                        }
                    }
                }
                // Keys that are missing from the result reach the callback as null status or memo.
                PayResultEntity payResultEntity1 = new PayResultEntity("Alipay", resultStatus, memo);
                JsPayService.payCallback.onPayResult(payResultEntity1);
                JsPayService.payCallback = null;
                JsPayService.payTask = null;
            }

        }
    }
}
