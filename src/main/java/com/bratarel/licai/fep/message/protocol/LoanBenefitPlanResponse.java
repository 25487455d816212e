/*
 * Loan benefit plan response covering totals, rate and price ranges, first and last installment
 * splits and term details. It also carries a benefits list with one LoanBenefit per schedule
 * entry.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class LoanBenefitPlanResponse extends ResponseSupport {

    public int expectedRecevicePrincipalMonth;
    public double totalPrincipalInterest;
    public double totalInterest;
    public double minRate;
    public double maxRate;
    public double minPrice;
    public double maxPrice;
    public double credit;
    public double firstAmount;
    public double firstPrincipal;
    public double firstInterest;
    public double lastAmount;
    public double lastPrincipal;
    public double lasttInterest;
    public int termType;
    public int termMonth;
    public int termDays;
    /**
     * Boxed, so it can be null when no term count is present.
     */
    public Integer termCount;
    public String repaytype;
    public double amount;
    public String title;
    public double interest;

    public List<LoanBenefit> benefits;


    /**
     * One schedule entry, whose amounts and index all arrive as strings, so callers must parse
     * them before doing arithmetic.
     */
    public static class LoanBenefit {
        public String receiveDate;
        public String principal;
        public String principalInterest;
        public String interest;
        public String index;
    }
}
