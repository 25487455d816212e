/*
 * Response for fast recharge or withdraw holding a url with post data and three amounts, one
 * documented as the credited amount.
 */
package com.bratarel.licai.fep.message.protocol;

public class FastRechargeAndWithdrawResponse extends ResponseSupport {

    public String url;
    public String postData;

    /**
     * 入账金额
     */
    public double amountActual;
    public double amount;
    public double availableAmount;
}
