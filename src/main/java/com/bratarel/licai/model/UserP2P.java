/*
 * Keeps the logged-in member's profile and account state as public fields: identity, bank cards,
 * balances, signing and permission flags, coupon and mail counts, and the reasons shown when
 * deposit or withdrawal is closed. updateData overwrites the account-level fields from a
 * GetMyAccountResponse in place. It does not touch payaccountstat, isBatchOpenAccount or the six
 * project amount fields from projectInterest to repayingAmount, so they keep whatever value they
 * already had. The application keeps one instance and rebuilds it from stored JSON with Gson,
 * which maps by field name, so renaming a field drops its stored value.
 */
package com.bratarel.licai.model;

import com.bratarel.licai.fep.message.protocol.GetMyAccountResponse;

public class UserP2P {
	
	public double availableCredit;
    public String bankCard;
    /**
     * A non-blank account is what the application's isLoggedIn and logout take as the sign of a
     * logged-in user.
     */
    public String account;
    public String name;
    public String idCard;
    /**
     * The application turns this into the push registration id as a string, e.g. memberId 42
     * becomes "42".
     */
    public long memberId;
    public String sharingUrl;
    public String mobile;
    public String custodyMobile;
    public int faceDetectionCount;
    public String riskTolerance;
    /** The third-party payment account of the older screens: its state ("已绑定") and code (0 none, 1 opened). */
    public String payaccountstat;
    public int payaccountcode;
    public double leftCreditAmount;
    
    public boolean directPaymentHasSigned;
    public boolean paymentHasSigned;
    public boolean autoInvestHasSigned;
    public boolean autoAssignmentHasSigned;
    public boolean tradePasswordHasSet;
    public boolean bankCardHasBound;
    public boolean withdrawSkipVerify;
    public boolean interestAwardEnabled;
    public boolean defaultBankCardReplacable;
    public boolean canWithdraw;
    public boolean canDeposit;
    public String defaultBankCardUnReplacableReason;
    public double balamount;

    public int couponUsedCount;

    public String portrait;

    public int couponUnusedCount;

    public int registeredDays;

    public int interestAwardCount;

    public double interestAwardDayRate;

    public String eBankAccountName;

    public String eBankName;

    public String eBankCard;

    /**
     * Read together with canDeposit, just as withdrawCloseReason goes with canWithdraw; updateData
     * copies each flag with its reason from the same response.
     */
    public String depositCloseReason;

    public String interestAwardMessage;

    /**
     * Not filled by updateData, so it keeps its earlier value, by default false.
     */
    public boolean isBatchOpenAccount;

    public boolean hasLoan;

    public String withdrawCloseReason;

    public int unReadInnerMailCount;

    public double bonus;

    public boolean hasInvested;

    public double investmentQuota;

    public int custodyMobileChangeableCount;

    public boolean isConsistent;

    public double projectInterest;//项目 利息
    public double projectHoldAmount;//项目总额
    public double trialAmount;//体验金额
    public double collectingAmount;//待回收数额
    public double redeemingAmount;//赎回中金额
    public double repayingAmount;//买入中金额
    
    /**
     * Copies field by field instead of replacing the object, so code holding this instance sees
     * the new values; obj must be non-null, or the first read throws NullPointerException.
     */
    public void updateData(GetMyAccountResponse obj) {
        this.couponUnusedCount = obj.couponUnusedCount;
        this.portrait = obj.portrait;
        this.balamount = obj.balamount;
        this.couponUsedCount = obj.couponUsedCount;
        this.unReadInnerMailCount = obj.unReadInnerMailCount;
        this.memberId = obj.memberId;
        this.interestAwardCount = obj.interestAwardCount;
        this.interestAwardDayRate = obj.interestAwardDayRate;
        this.sharingUrl = obj.sharingUrl;
        this.riskTolerance = obj.riskTolerance;
        this.leftCreditAmount = obj.leftCreditAmount;
        this.availableCredit = obj.availableCredit;
        this.bankCardHasBound = obj.bankCardHasBound;
        this.tradePasswordHasSet = obj.tradePasswordHasSet;
        this.autoInvestHasSigned = obj.autoInvestHasSigned;
        this.autoAssignmentHasSigned = obj.autoAssignmentHasSigned;
        this.directPaymentHasSigned = obj.directPaymentHasSigned;
        this.paymentHasSigned = obj.paymentHasSigned;
        this.custodyMobile = obj.custodyMobile;
        this.bankCard = obj.bankCard;
        this.eBankAccountName = obj.eBankAccountName;
        this.eBankCard = obj.eBankCard;
        this.eBankName = obj.eBankName;
        this.hasLoan = obj.hasLoan;
        this.eBankName = obj.eBankName;
        this.eBankCard = obj.eBankCard;
        this.account = obj.account;
        this.name = obj.name;
        this.idCard = obj.idCard;
        this.defaultBankCardReplacable = obj.defaultBankCardReplacable;
        this.defaultBankCardUnReplacableReason = obj.defaultBankCardUnReplacableReason;
        this.canWithdraw = obj.canWithdraw;
        this.withdrawCloseReason = obj.withdrawCloseReason;
        this.canDeposit = obj.canDeposit;
        this.depositCloseReason = obj.depositCloseReason;
        this.withdrawSkipVerify = obj.withdrawSkipVerify;
        this.interestAwardEnabled = obj.interestAwardEnabled;
        this.interestAwardMessage = obj.interestAwardMessage;
        this.mobile = obj.mobile;
        this.custodyMobileChangeableCount = obj.custodyMobileChangeableCount;
        this.faceDetectionCount = obj.faceDetectionCount;
        this.bonus = obj.bonus;
        this.hasInvested = obj.hasInvested;
        this.investmentQuota = obj.investmentQuota;
        this.isConsistent = obj.isConsistent;
        this.registeredDays = obj.registeredDays;
        this.payaccountcode = obj.payaccountcode;
    }
}
