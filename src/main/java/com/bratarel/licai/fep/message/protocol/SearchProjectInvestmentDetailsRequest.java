package com.bratarel.licai.fep.message.protocol;

/**
 * Paged request for the details of one project investment.
 */
public class SearchProjectInvestmentDetailsRequest extends BaseListRequestSupport {

    public long projectInvestmentId;

    public SearchProjectInvestmentDetailsRequest() {
        setMessageId("searchProjectInvestmentDetails");
    }

    public void setProjectInvestmentId(long projectInvestmentId) {
        this.projectInvestmentId = projectInvestmentId;
    }
}
