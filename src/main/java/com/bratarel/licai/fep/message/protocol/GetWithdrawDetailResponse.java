/*
 * Withdrawal state: quick-pay and default-bank flags, the default account and bank name, an amount
 * as text, and a numeric maximum.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetWithdrawDetailResponse extends ResponseSupport {
    public boolean hasQuickPay; //有无快捷支付
    public boolean hasDefaultWithdraw; //默认提现银行
    public String defaultWithdrawCode; //提现账户 默认返回提现绑定银行
    public String defaultWithdrawBankName; //提现银行名
    public String amount;
    public double maxWithdrawAmount; //可提现最大金额
}
