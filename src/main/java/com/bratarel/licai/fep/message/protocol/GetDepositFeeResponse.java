/*
 * Reply giving the fee owed on a deposit and its compensation amount.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetDepositFeeResponse extends ResponseSupport {
    public double depositFee; // 需要支付的充值手续费
    public double depositCompensation; // 充值补偿金额
}
