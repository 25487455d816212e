/*
 * Holds one project's detail as flat public fields: interest-rate components, amount limits, queue
 * figures, document codes, date strings and flags. It also carries a nested Member record,
 * ContractTemplate entries and a list of HomeIndexResponse.Lottery items. Nothing here computes or
 * checks values; every field keeps whatever is assigned to it.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchProjectDetailResponse extends ResponseSupport {

    public long id;
    public String name;
    public String slogan;
    public String investMessage;
    public String detailImage;
    public double interestRateBase;
    public double interestRateUpper;
    public double interestRateDayIncrement;
    public String label;
    public int termPeriod;
    public int repaymentPeriod;
    public int revisabilityPeriod;
    public double investmentQuota;
    public double investmentMinAmount;
    public int repaymentType;
    public double loanAmount;
    public double canInvestmentAmount;
    public boolean investEnabled;

    public double projectQueuedAmount;
    public int projectQueueTotalCount;
    public double projectInvestmentQuotaLeft;

    public int quitType;
    public double holdPrincipal;
    public double investmentIncreaseAmount;
    public String faqCode;
    public String contractCode;
    public String complianceCode;
    public String investAssureCode;
    public String riskTipCode;


    public String productDescriptionCode;

    public boolean continueInvestEnabled;
    public double continueInvestAwardInterestRate;
    public double continueInvestLimitAmount;

    public boolean canUseCoupon;

    public double leftTotalCanInvestAmount;
    public double redeemAmountFree;
    public int phaseUnit;
    public int lockPeriod;
    public List<HomeIndexResponse.Lottery> lotteries;
    public Member member;
    public List<ContractTemplate> contractTemplates;
    public boolean isDelay;
    public String dueDate;
    public String privacyPolicyCode;
    public String dueDateDisplay;
    public int dueDay;
    public String valueDateStart;
    public String valueDateEndDisplay;
    public String valueDateEnd;
    public String interestRateImage;

    /**
     * Static, so an instance needs no enclosing response object; its investmentQuota is a String
     * while the outer investmentQuota is a double, so the two are not interchangeable.
     */
    public static class Member {
        public double balamount;
        public boolean canDeposit;
        public String riskTolerance;
        public String depositCloseReason;
        public String investmentQuota;
        public boolean tradePasswordHasSet;
        public boolean hasLoan;

    }

    /**
     * Has the same two String fields as InvestContract but is not Parcelable, so it cannot be put
     * into a parcel as it is.
     */
    public static class ContractTemplate {
        public String previewUrl;
        public String name;
    }
    /**
     * Sets no message id and leaves every field at its Java default: 0, false or null.
     */
    public SearchProjectDetailResponse() {

    }

}
