/*
 * Fast recharge request carrying an amount, two mobile numbers and return and forgot-password
 * urls, sent under the fastRecharge message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class FastRechargeRequest extends RequestSupport {

    public Double amount;

    public String mobile;

    public String bankReservedMobile;

    public String backurl;

    public String forgotPasswordUrl;

    public FastRechargeRequest() {
        setMessageId("fastRecharge");
    }
}
