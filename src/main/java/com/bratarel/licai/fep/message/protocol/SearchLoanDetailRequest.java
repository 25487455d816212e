package com.bratarel.licai.fep.message.protocol;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchLoanDetailRequest extends RequestSupport {

    /**
     * Sent in JSON as loanId; the request message id is searchLoanDetail.
     */
    @JSONField(name = "loanId")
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
