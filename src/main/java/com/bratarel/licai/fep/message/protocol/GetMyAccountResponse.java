/*
 * Reply describing the member's account: identity and contact data, bank card and custody states,
 * signing flags, balance and credit, coupon counts, deposit and withdraw switches with their close
 * reasons, and bonus and rate data. Fields are public and have no accessors. Booleans default to
 * false except isConsistent, which starts as true and stays true unless it is set to false.
 * Numbers default to zero and strings to null.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMyAccountResponse extends ResponseSupport {

    public String account;

    /**
     * Account balance as a double; GetMyAssetResponse carries a field of the same name.
     */
    public double balamount;

    public String eBankName;

    public String eBankCard;

    /**
     * 银行卡绑定状态 true:已绑定银行卡 false:没有绑定银行卡
     */
    public boolean bankCardHasBound;

    /**
     * 交易密码设置状态
     */
    public boolean tradePasswordHasSet;

    public String eBankAccountName;

    /**
     * 是否投资过
     */
    public boolean hasInvested;

    public String name;

    public String idCard;

    /**
     * Signing flag kept separate from paymentHasSigned. Both are plain booleans and nothing here
     * links them.
     */
    public boolean directPaymentHasSigned;

    public String mobile;

    public String bankCard;

    /**
     * 未读站内信数量
     */
    public int unReadInnerMailCount;

    /**
     * Member id; it stays 0 when the reply does not set it.
     */
    public long memberId;

    /**
     * 是否一致
     */
    public boolean isConsistent = true;
    /**
     * 是否有过借款
     */
    public boolean hasLoan;

    /**
     * 是否有自动投标授权
     */
    public boolean autoInvestHasSigned;

    /**
     * 是否有自动债转授权
     */
    public boolean autoAssignmentHasSigned;

    /**
     * 存管手机号可修改次数
     */
    public int custodyMobileChangeableCount;

    /**
     * 存管手机号
     */
    public String custodyMobile;

    /**
     * 注册天数
     */
    public int registeredDays;

    /**
     * 用户投资人风险承受程度（保守型、稳健型、进取型、激进型）
     */
    public String riskTolerance;

    /**
     * 是否开通自动支付
     */
    public boolean paymentHasSigned;

    /**
     * 剩余信用额度
     */
    public double leftCreditAmount;

    /**
     * 邀请好友的地址
     */
    public String sharingUrl;

    /**
     * 我的头像
     */
    public String portrait;

    /**
     * 我的优惠券未使用数量
     */
    public int couponUnusedCount;

    /**
     * 我的优惠券使用数量
     */
    public int couponUsedCount;

    /**
     * 人脸识别次数
     */
    public int faceDetectionCount;

    /**
     * 是否可充值
     */
    public boolean canDeposit;

    /**
     * 不可充值原因
     */
    public String depositCloseReason;

    /**
     * 是否可提现
     */
    public boolean canWithdraw;

    /**
     * 不可提现原因
     */
    public String withdrawCloseReason;


    /**
     * 可用授信总额度
     */
    public double availableCredit;

    /**
     * 散标助力信息
     **/
    public boolean interestAwardEnabled;

    /**
     * 每日优惠券数量
     **/
    public int interestAwardCount;

    /**
     * 用户是有免验证提现选项， true 勾选， false不勾选
     */
    public boolean withdrawSkipVerify;

    /**
     * 投资额度
     */
    public double investmentQuota;

    /**
     * 助力金
     */
    public double bonus;

    /**
     * 加息日利率
     */
    public double interestAwardDayRate;

    /**
     * 每日优惠券说明
     */
    public String interestAwardMessage;

    /**
     * 默认银行卡是否可以替换
     */
    public boolean defaultBankCardReplacable;

    /**
     * 默认银行卡不可替换的原因
     */
    public String defaultBankCardUnReplacableReason;

    /**
     * The older screens' payment account: 0 none, 1 opened.
     */
    public int payaccountcode;

    /**
     * Uses the same message id as GetMyAccountRequest. Unlike the request, it does not touch the
     * timeout flag.
     */
    public GetMyAccountResponse() {
        super.setMessageId("getMemberInfo");
    }

}
