/*
 * Response listing investment records, with totals for amount and held interest and a split of
 * locked versus unlocked principal. Each ProjectInvestment combines amounts, interest breakdowns,
 * date strings, and continue-invest and convert settings. Each record also has its own list of
 * loan detail views, reused from the investment details response.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class MyProjectInvestmentRecordsResponse extends ResponseSupport {

    public int totalrows;

    public double totalAmount;
    public double totalHoldInterest;

    public double lockedPrincipal;
    public double unLockedPrincipal;

    public List<ProjectInvestment> projectInvestmentRecords;

    /**
     * One investment record, where dates such as dueDate, createdAt, valueDate and revisableBefore
     * arrive as strings and all amounts arrive as doubles.
     */
    public static class ProjectInvestment {

        public long id;

        public double matchingAmount;
        public double investAmount;

        public double interest;
        public double interestRate;
        public double actualInterestRate;
        public double bonusRate;
        public double bonus;

        public double fee;

        public int sourceType;

        public double projectInterest;
        public double holdAmount;

        public double accoutedInterest;
        public double holdInterest;
        public double holdPrincipal;
        public double redeemdInterest;
        public double repayingInterest;
        public double repaidInterest;
        public double repaidPrincipal;
        public double repaidAmount;

        public int leftDueDays;

        public String dueDate;
        public int lockPeriod;
        public int repaymentPeriod;

        public boolean isNow;
        public String revisableBefore;
        public int repaymentType;

        public String createdAt;
        public String status;

        public String projectName;

        public String valueDate;
        public String valueDateEnd;
        public int interestDays;

        public double canTransferInterest;

        /**
         * Continue-invest settings give whether it is enabled, its type and limit amount, and the
         * award rate and interest at both record and project level.
         */
        public boolean continueInvestEnabled;
        public int continueInvestType;
        public double continueInvestLimitAmount;
        public double continueInvestAwardInterestRate;
        public double continueInvestAwardInterest;
        public double projectContinueInvestAwardInterestRate;

        public double convertInterest;
        public double convertInterestRate;

        /**
         * Expected interest, principal and amount are stored as sent, and nothing here derives
         * exceptedAmount from the other two.
         */
        public double exceptedInterest;
        public double exceptedPrincipal;
        public double exceptedAmount;

        public double unLockedPrincipal;

        /**
         * Loan details behind this record, using the same view type as LoansResponse.
         */
        public List<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> loans;
    }
}
