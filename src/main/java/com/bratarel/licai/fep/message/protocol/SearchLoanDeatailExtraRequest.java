/*
 * Request message carrying a loan id and an int type. Each instance is stamped with the message id
 * searchLoanDetailExtra when it is constructed.
 */
package com.bratarel.licai.fep.message.protocol;

import com.google.gson.annotations.SerializedName;

public class SearchLoanDeatailExtraRequest extends RequestSupport {

    @SerializedName("loanId")
    private int loanid;

    private int type;

    public SearchLoanDeatailExtraRequest() {
        this.setMessageId("searchLoanDetailExtra");
    }

    public int getLoanid() {
        return loanid;
    }

    public void setLoanid(int loanid) {
        this.loanid = loanid;
    }

    public int getType() {
        return type;
    }

    /**
     * Unboxes the Integer argument into the int field, so passing null throws
     * NullPointerException.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
