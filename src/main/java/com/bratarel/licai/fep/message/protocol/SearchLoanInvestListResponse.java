/*
 * Reply with one page of investments in a loan, plus the total row count.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 标的投资列表
 */
public class SearchLoanInvestListResponse extends ResponseSupport {

    //需要列表数据
    public List<ElementInvest> investList;
    //总条数
    public int totalrows;

    /**
     * The message id set here is dropped, since setMessageId does nothing on responses.
     */
    public SearchLoanInvestListResponse() {
        super();
        setMessageId("searchLoanInvestList");
    }

    /**
     * One investment row, with its dates as strings and its amounts as doubles.
     */
    public static class ElementInvest {

        public String repayDate;
        public String investDate;
        public double amount;
        public double interest;
        public double principal;
        public String investorName;
        public int status;

    }


}
