/*
 * Loan benefit plan request, tagged "loanBenefitPlan", keyed by project id, loan id, days and an
 * optional amount.
 */
package com.bratarel.licai.fep.message.protocol;

import com.google.gson.annotations.SerializedName;

public class LoanBenefitPlanRequest extends RequestSupport {
    public long projectId;
    /**
     * Gson writes and reads this field under the name loanId, not loanid.
     */
    @SerializedName("loanId")
    public long loanid;
    public int days;
    /**
     * Boxed so the amount can be left null.
     */
    public Double amount;


    public long getLoanid() {
        return loanid;
    }

    public void setLoanid(long loanid) {
        this.loanid = loanid;
    }

    public LoanBenefitPlanRequest() {
        setMessageId("loanBenefitPlan");
    }
}
