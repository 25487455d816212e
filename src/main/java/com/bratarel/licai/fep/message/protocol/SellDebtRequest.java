/*
 * Request for the sellDebt message carrying an investor id and a rate; the fields are public and
 * can also be reached through the getters and setters.
 */
package com.bratarel.licai.fep.message.protocol;

public class SellDebtRequest extends RequestSupport {

    public Integer investorId;
    public Double rate;

    public SellDebtRequest() {
        setMessageId("sellDebt");
    }
    public Integer getInvestorId() {
        return investorId;
    }

    public void setInvestorId(Integer investorId) {
        this.investorId = investorId;
    }
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }
}
