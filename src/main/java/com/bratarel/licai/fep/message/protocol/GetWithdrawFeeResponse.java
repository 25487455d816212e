/*
 * Reply carrying the withdrawal fee breakdown as seven public doubles, each zero when not sent. No
 * accessors or constructor are defined.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 获取提现手续费响应
 *
 */
public class GetWithdrawFeeResponse extends ResponseSupport {

    public double fee;
    public double leftBalance;
    public double amountActual;
    public double withdrawFee;
    public double withdrawCompensation;
    public double commission;
    public double usedCreditAmount;
}
