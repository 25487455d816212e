/*
 * Request with id "searchLoanInvestList" for a page of investments in one loan. Left unset, status
 * is 0, which selects the pending list rather than all.
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchLoanInvestListRequest extends RequestSupport {

    public long loanId;//标的id
    public int pageno;  //页数
    public int pagesize;//分页大小
    public int status; //还款计划状态（-1.全部,0.待收,1.已收）
    public SearchLoanInvestListRequest() {
        super();
        setMessageId("searchLoanInvestList");
    }
}
