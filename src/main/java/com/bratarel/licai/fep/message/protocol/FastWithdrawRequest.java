/*
 * Withdraw request carrying the amount, route code, credit and skip-verify flags, return and
 * forgot-password urls and a verification code, sent as withdraw.
 */
package com.bratarel.licai.fep.message.protocol;

public class FastWithdrawRequest extends RequestSupport {
    public double amount;
    public String routeCode;
    public String backurl;
    public boolean useCredit;
    public boolean skipVerify;
    public String forgotPasswordUrl;
    public String veriCode;

    public FastWithdrawRequest() {
        setMessageId("withdraw");
    }
}
