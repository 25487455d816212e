/*
 * Reply to a card lookup: a support flag, the bank name, single and daily limits, a limit note and
 * a numeric fee rate for that card.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetBankCardBelongResponse extends ResponseSupport {
    public boolean isSupported;
    public String bankName;
    public double singleLimit ; //单笔限额
    public double totalLimit ; //日累计限额
    public String limitNote;
    public double feeRate;
}
