/*
 * Request sent under getDepositFee; amount is a boxed Double, so it may be null.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetDepositFeeRequest extends RequestSupport {
    public GetDepositFeeRequest() {
        this.setMessageId("getDepositFee");
    }

    public Double amount; // 充值金额
}
