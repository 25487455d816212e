/*
 * Request under loanCreditBenefit; loanId is a boxed Integer and may stay null.
 */
package com.bratarel.licai.fep.message.protocol;

public class LoanCreditBenefitRequest extends RequestSupport {
    public LoanCreditBenefitRequest() {
        this.setMessageId("loanCreditBenefit");
    }
    public Integer loanId;
}
