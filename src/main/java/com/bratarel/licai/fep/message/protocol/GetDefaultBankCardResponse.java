/*
 * Reply to getDefaultBankCard that describes two cards side by side: a quick-pay card and a
 * default deposit card. Each card has a has-flag, a card code, a bank code, a bank name, and
 * single and daily limits. The two sets mirror each other, so a change to one set usually needs
 * the same change to the other.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetDefaultBankCardResponse extends ResponseSupport {
    public GetDefaultBankCardResponse() {
        this.setMessageId("getDefaultBankCard");
    }

    public boolean hasQuickPay;
    public String quickPayCardCode;
    public String quickPayCardBankCode;
    public String quickPayCardBankName;
    public double quickPaySingleLimit; //快捷支付银行卡 单笔限额
    public double quickPayTotalLimit ; //快捷支付银行卡 日累计限额

    public boolean hasDefault;
    public String defaultCardCode;
    public String defaultCardBankCode;
    public String defaultCardBankName;
    public double defaultSingleLimit; //充值银行卡 单笔限额
    public double defaultTotalLimit ; //充值银行卡 日累计限额
}
