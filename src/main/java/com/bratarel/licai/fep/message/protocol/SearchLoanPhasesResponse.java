/*
 * Reply listing a loan's repayment phases, plus a total row count. Each row holds the due date,
 * amounts, status text and days overdue.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchLoanPhasesResponse extends ResponseSupport {

    //需要列表数据
    public List<ElementInvest> loanPhases;
    //总条数
    public int totalrows;

    public SearchLoanPhasesResponse() {
        super();
        // Same id as the investment list reply, and likewise ignored by the inherited setter.
        setMessageId("searchLoanInvestList");
    }

    public static class ElementInvest {

        public String dueAt;//计划还款时间
        public double repaidAmount;//已还款数额
        public String statusDisplay;//状态
        public int pastDuePeriod; //逾期天数
        public double amount;//还款额度
    }


}
