/*
 * Reply listing earnings rows plus a per-project summary: the name, accumulated interest, rate, a
 * daily list for the project, and a single rate-boost record with its day rate. Only earningtList
 * and totalrows have getters. The other fields are read directly, and unset numbers read as zero.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * All three EarningView references share one row type, so code that renders rows can treat every
 * list the same way.
 */
public class GetEarningListResponse extends ResponseSupport {

    /**
     * The getter keeps the field's spelling, so JavaBeans-style access sees the property as
     * earningtList.
     */
    public List<EarningView> getEarningtList() {
        return earningtList;
    }

    public int getTotalrows() {
        return totalrows;
    }

    /**
     * 收益列表
     */
    public List<EarningView> earningtList;

    /**
     * Row count across all pages as sent. This class does not compare it with earningtList.size().
     */
    public int totalrows;

    /**
     * 商品名称
     */
    public String projectName;

    /**
     * 累计收益
     */
    public double totalInterest;

    /**
     * 利率
     */
    public double interestRate;

    /**
     * 项目收益
     */
    public List<EarningView> projectDailyEarningList;

    /**
     * 成员加息奖励
     */
    public double interestAwardDayRate;

    /**
     * 成员加息每日收益
     */
    public EarningView interestAwardDayRecord;


    /**
     * Row type used by earningtList, projectDailyEarningList and the single
     * interestAwardDayRecord. isInterestAward set to true marks a rate-boost row, so ordinary and
     * award entries share this one shape.
     */
    public static class EarningView {
        /**
         * 项目id
         */
        public long projectId;

        /**
         * 项目名称
         */
        public String projectName;

        /**
         * 创建时间
         */
        public String createdAt;


        /**
         * 利息
         */
        public double interest;
        /**
         * 真实本金
         */
        public double holdPrincipal;

        /**
         * 利差
         */
        public double convertInterest;

        /**
         * 利差率
         */
        public double convertInterestRate;

        /**
         * 结息本金
         */
        public double interestPrincipal;

        /**
         * 总收益
         */
        public double amount;

        /**
         * 持有优惠券金额
         */
        public double couponAmount;

        /**
         * 散标助力金额=持有留存+利差
         */
        public double interestAwardAmount;

        /**
         * 计划加息比率
         */
        public double interestAwardRate;

        /**
         * 计划追加金额
         */
        public double matchingAmount;

        /**
         * 散标留存利息返现奖励
         */
        public double continueInvestAwardInterest;

        /**
         * 散标留存利息返现比率
         */
        public double continueInvestAwardInterestRate;

        /**
         * 散标留存本金返现比率
         */
        public double interestAwardHelpRate;

        /**
         * 折合本金
         */
        public double beneficialPrincipal;

        /**
         * 是否是加息奖励 true:是  false:否
         */
        public boolean isInterestAward;


        /**
         * 利率
         */
        public double interestRate;
    }
}
