/*
 * Request for the submitInvest message, naming a loan id, a number of copies and a list of gift
 * money ids.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.ArrayList;
import java.util.List;

public class SubmitInvestRequest extends RequestSupport {

    private String                    loanid;
    private Integer                   copies;
    /**
     * Starts as an empty list, so getGiftMoneyIds returns a list before any setter call;
     * setGiftMoneyIds replaces the reference itself and will store null if passed null.
     */
    private List<Integer> giftMoneyIds = new ArrayList<Integer>();

    public SubmitInvestRequest() {
        setMessageId("submitInvest");
    }

    public String getLoanid() {
        return loanid;
    }

    public void setLoanid(String loanid) {
        this.loanid = loanid;
    }

    public Integer getCopies() {
        return copies;
    }

    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    public List<Integer> getGiftMoneyIds() {
        return giftMoneyIds;
    }

    public void setGiftMoneyIds(List<Integer> giftMoneyIds) {
        this.giftMoneyIds = giftMoneyIds;
    }
}
