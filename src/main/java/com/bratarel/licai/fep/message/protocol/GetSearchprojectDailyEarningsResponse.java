/*
 * Reply with one project's daily earnings: the project name, its total interest, a page of
 * ProjectDailyEarningView rows and the total row count. Every field is public and has no
 * accessors.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 主账户-我的收益->收益明细 响应
 */
public class GetSearchprojectDailyEarningsResponse extends ResponseSupport {

    /**
     * 总收益
     */
    public double totalInterest;

    /**
     * 每日收益list
     */
    public List<ProjectDailyEarningView> projectDailyEarningList;

    /**
     * Total rows for paging; it stays 0 when unset.
     */
    public int totalrows;

    /**
     * 项目名称
     */
    public String projectName;


    /**
     * One day of earnings. totalInterest is the day's total, next to its separate parts (interest,
     * couponAmount, continueInvestAwardInterest, convertInterest, interestAwardAmount). This class
     * keeps all of them as sent and neither sums nor checks them.
     */
    public static class ProjectDailyEarningView {
        /**
         * 收益时间
         */
        public String createdAt;

        /**
         * 项目id
         */
        public long projectId;

        /**
         * 项目名称
         */
        public String projectName;
        /**
         * 本金
         */
        public double amount;

        /**
         * 还款类型
         */
        public int repaymentType;

        /**
         * 退出方式
         */
        public int quitType;

        /**
         * 结息利息+提前赎回利息
         */
        public double interest;

        /**
         * 体验金
         */
        public double couponAmount;

        /**
         * 散标留存期满返现助力奖励
         */
        public double continueInvestAwardInterest;

        /**
         * 利差
         */
        public double convertInterest;

        /**
         * 一天的总收益
         */
        public double totalInterest;

        /**
         * 散标助力奖励
         */
        public double interestAwardAmount;
    }

}
