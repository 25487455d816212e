/*
 * Reply listing a member's active project investments with the total invested amount and a row
 * count for paging. Only the list and totalrows have getters. Each ProjectInvestment row pairs its
 * amounts with interest figures, rates, lock terms, redemption state and plain string dates, all
 * kept exactly as sent.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetProjectInvestmentsResponse extends ResponseSupport {

    /**
     * 总投资额
     */
    public double totalAmount;

    /**
     * 在投列表
     */
    public List<ProjectInvestment> projectInvestList;

    /**
     * Row count across pages; it stays 0 when unset and is not checked against
     * projectInvestList.size().
     */
    public int totalrows;

    public List<ProjectInvestment> getProjectInvestList() {
        return projectInvestList;
    }

    public int getTotalrows() {
        return totalrows;
    }

    /**
     * One investment row. When isNow is true, redeemingAmount holds the amount being redeemed.
     * Rates such as interestRate and convertInterestRate are doubles with no scale stated in this
     * class.
     */
    public static class ProjectInvestment {
        /**
         * id
         */
        public long id;

        /**
         * 金额
         */
        public double amount;

        /**
         * 总收益
         */
        public double interest;

        /**
         * 债转日收益率
         */
        public double convertInterestRate;


        /**
         * 总债转收益
         */
        public double convertInterest;


        /**
         * 投资金额
         */
        public double investAmount;

        /**
         * 项目名称
         */
        public String projectName;

        /**
         * 结息日期
         */
        public String valueDate;

        /**
         * 还本付息日
         */
        public String valueDateEnd;

        /**
         * 到期日
         */
        public String dueDate;

        /**
         * 创建时间
         */
        public String createdAt;

        /**
         * 赎回期限
         */
        public String revisableBefore;


        /**
         * 投资收益率
         */
        public double interestRate;


        /**
         * 总投资收益
         */
        public double totalInterest;

        /**
         * 锁定期限
         */
        public int lockPeriod;

        /**
         * 锁定到期时间
         */
        public String lockExpireAt;

        /**
         * 剩余到期天数
         */
        public int leftDueDays;

        /**
         * 续投奖励利息
         */
        public double continueInvestAwardInterest;

        /**
         * 是否赎回中 true：是  false:否
         */
        public boolean isNow;

        /**
         * 赎回中金额
         */
        public double redeemingAmount;

        /**
         * 项目来源
         */
        public int sourceType;

        /**
         * 追加计划金额
         */
        public double matchingAmount;

        /**
         * 赎回投资返现比例
         */
        public double interestAwardRate;

        /**
         * 续投奖励利率
         */
        public double continueInvestAwardInterestRate;

        /**
         * 续投类型
         */
        public int continueInvestType;
    }
}
