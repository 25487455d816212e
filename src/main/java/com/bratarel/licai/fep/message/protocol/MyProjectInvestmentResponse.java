/*
 * Investment summary for one project, covering amounts and expected returns and yesterday and
 * total interest and credit. It also gives redeemable and locked principal, and enabled flags with
 * messages for investing, redeeming and converting.
 */
package com.bratarel.licai.fep.message.protocol;

public class MyProjectInvestmentResponse extends ResponseSupport {

    public long projectId;
    public String projectName;

    public int quitType;
    public int lockPeriod;

    public double amount;
    public double interest;

    public double matchingAmount;
    public double matchedAmount;

    public double exceptedInterest;
    public double exceptedPrincipal;
    public double exceptedAmount;

    public double yesterdayInterest;
    public double yesterdayCredit;
    public double totalInterest;
    public double totalCredit;

    /**
     * Each enabled flag pairs with a message string: investMessage here and redeemMessage below.
     */
    public boolean investEnabled;
    public String investMessage;

    public double redeemAmountFree;
    public double canRedeemAmount;
    public double canRedeemPrincipal;
    public double holdPrincipal;
    public double lockedPrincipal;

    public boolean redeemEnabled;
    public String redeemMessage;

    public boolean inConvertDateTime;

    /**
     * The convert window bounds arrive as strings, next to the inConvertDateTime flag.
     */
    public String convertDateFrom;
    public String convertDateTo;

    public boolean canConvertOut;
    public boolean canConvertDue;
    public boolean canConvertAssignment;
    public boolean hasRedeeming;

    public String text;
    public double canConvertPrincipal;
}
