/*
 * Serializable preview of a fast recharge. It carries the bound bank card and its bank, the
 * reserved mobile, the user's name, ID card and mobile, and the quick deposit flags and fee rate.
 * It also gives daily and single-payment limits both as numbers and as display strings, the
 * transfer note code, the amount to recharge, and a second set of e-bank account fields.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;

/**
 * 快速充值预览信息响应
 */
public class FastRechargePreviewResponse extends ResponseSupport implements Serializable{

    public String bankCard;

    public String bankIcon;

    public String bankName;

    /**
     * 绑定的手机号
     */
    public String bankReservedMobile;

    /*
    * 银行全称
    * */
    public String bankTypeName;

    /**
     * 是否支持快速充值
     */
    public boolean enableQuickDeposit;

    /**
     * 用户名称
     */
    public String name;

    /**
     * 是否快捷支付
     */
    public boolean isQuickPay;

    /**
     * 快捷充值费用 %
     */
    public double quickDepositFeeRate;

    /**
     * 转账充值备注码
     */
    public String transferNoteCode;

    /**
     * 单日充值限额
     */
    public double dayLimit;

    /**
     *单笔充值限额
     */
    public double singleLimit;

    /**
     * 充值金额
     */
    public double rechargeValue;

    /**
     * 身份证
     */
    public String idCard;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 是否绑定了银行卡
     */
    public boolean bankCardHasBound;

    /**
     * 单笔限额字符串
     */
    public String singleLimitString;

    /**
     * 单日限额字符串
     */
    public String dayLimitString;

    public String depositViaTransferNote;

    /**
     * The eBank fields form a separate card, bank name and account name set alongside bankCard and
     * bankName.
     */
    public String eBankCard;
    public String eBankName;
    public String eBankAccountName;
}
