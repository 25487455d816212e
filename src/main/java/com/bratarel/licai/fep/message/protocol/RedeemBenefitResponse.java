/*
 * Redeem benefit result with principal, credit, redeem amount, fee, interest and the daily redeem
 * limit.
 */
package com.bratarel.licai.fep.message.protocol;

public class RedeemBenefitResponse extends ResponseSupport {

    public double principal;
    public double credit;
    public double redeemAmount;
    public double fee;
    public double interest;

    public double redeemDayLimit;
}
