/*
 * Paged request for a project's investment records, with projectId, pageno and pagesize, under
 * message id "searchProjectInvestmentRecords".
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchProjectInvestmentRecordsRequest extends RequestSupport {

    public long projectId;
    public int pageno;
    public int pagesize;

    public SearchProjectInvestmentRecordsRequest() {
        setMessageId("searchProjectInvestmentRecords");
    }
}
