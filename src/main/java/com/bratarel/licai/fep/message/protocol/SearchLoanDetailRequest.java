/*
 * Request carrying only a loan id, which Gson writes under the key loanId, and tagged with the
 * message id searchLoanDetail on construction.
 */
package com.bratarel.licai.fep.message.protocol;

import com.google.gson.annotations.SerializedName;

public class SearchLoanDetailRequest extends RequestSupport {

    @SerializedName("loanId")
    private int loanid;


    public SearchLoanDetailRequest() {
        this.setMessageId("searchLoanDetail");
    }

    public int getLoanid() {
        return loanid;
    }

    public void setLoanid(int loanid) {
        this.loanid = loanid;
    }

}
