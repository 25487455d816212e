/*
 * Request for the withdrawal fee. amount is boxed and can be null, while useCredit is a flag that
 * defaults to false.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 获取提现手续费请求
 */
public class GetWithdrawFeeRequest extends RequestSupport {

    public Double amount;
    public boolean useCredit;

    public GetWithdrawFeeRequest() {
        super.setMessageId("getWithdrawFee");
    }
}
