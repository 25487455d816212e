/*
 * Investment request for one project, carrying amount, strategy, coupon ids, a vtag and a
 * continue-invest type, and tagged "investProject" when built.
 */
package com.bratarel.licai.fep.message.protocol;

public class InvestProjectRequest extends RequestSupport {
    public long projectId;
    public double amount;
    public int strategy;
    public long[] couponIds;
    public String vtag;
    public int continueInvestType;

    public InvestProjectRequest() {
        setMessageId("investProject");
    }

    /**
     * Holds a named string value that can be placed in vtag.
     */
    public static class VTag {
        public static final String PROJECT_QUEUE = "ProjectQueue";
    }
}
