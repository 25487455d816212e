/*
 * Bonus withdrawal request carrying one amount, tagged "memberBonusWithdrawal" when constructed.
 */
package com.bratarel.licai.fep.message.protocol;

public class RedeemAidBonusRequest extends RequestSupport {

    /**
     * 金额
     */
    public double amount;


    public RedeemAidBonusRequest() {

        setMessageId("memberBonusWithdrawal");
    }

}
