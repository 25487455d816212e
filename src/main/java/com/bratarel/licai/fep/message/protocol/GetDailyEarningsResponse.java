/*
 * Reply for the main account earnings screens. It carries account-level totals as doubles, a list
 * of DailyEarning rows whose full count is given by totalrows, and a list of held Project entries.
 * Every field is public and has no accessors, so callers read and write the values directly. A
 * number that is never set stays at zero and a list that is never set stays null. The nested
 * classes are plain value holders and nothing here computes or reconciles the totals.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 主账户-我的收益 响应BO
 */
public class GetDailyEarningsResponse extends ResponseSupport {

    /**
     * 累计收益
     */
    public double totalInterest;
    /**
     * 在投金额
     */
    public double totalAmout;

    /**
     * 已收本息
     */
    public double totalReceiveAmount;

    /**
     * 成员奖励(返现助力)
     */
    public double memberBonus;

    /**
     * 总行数
     */
    public int totalrows;

    /**
     * 每日收益list
     */
    public List<DailyEarning> dailyEarnings;
    /**
     * 项目持有集合
     */
    public List<Project> projects;

    /**
     * 昨日收益
     */
    public double yesterdayInterests;

    /**
     * 已收利息
     */
    public double totalReceiveInterest;

    /**
     * 预期利息
     */
    public double totalExceptedInterest;

    /**
     * 预期本息
     */
    public double totalExceptedAmount;

    /**
     * 散标助力金额
     */
    public double totalAwardAmount;

    /**
     * 持有优惠券金额
     */
    public double couponAmount;

    /**
     * 借转投累计收益
     */
    public double totalLoanInterest;


    /**
     * One day's row in dailyEarnings. It implements Serializable, while Project does not. By its
     * own field comment, totalAwardAmount is the retention part plus the spread, so a retention of
     * 1.20 and a convertInterest of 0.30 correspond to 1.50. Nothing in this class computes or
     * checks that sum, and all amounts are doubles subject to binary rounding.
     */
    public static class DailyEarning implements Serializable {

        /**
         * 利息
         */
        public double interest;
        /**
         * 真实本金
         */
        public double holdPrincipal;
        /**
         * 折合本金
         */
        public double beneficialPrincipal;
        /**
         * 创建时间
         */
        public String createdAt;
        /**
         * 总收益
         */
        public double totalInterest;
        /**
         * 加息收益
         */
        public double inviteInterestRate;
        /**
         * 投标总金额
         */
        public double totalAmount;
        /**
         * 昨日数据标示
         */
        public boolean isYesterday;

        /**
         * 利差
         */
        public double convertInterest;

        /**
         * 返现奖励
         */
        public double memberBonus;

        /**
         * 持有优惠券金额
         */
        public double couponAmount;

        /**
         * 散标总助力金额=持有留存+利差
         */
        public double totalAwardAmount;

        /**
         * 散标助力金额
         */
        public double interestAwardAmount;

        /**
         * 计划追加金额
         */
        public double matchingAmount;

        /**
         * 散标留存-总返现比率
         */
        public double totalInterestAwardReate;

        /**
         * 散标留存-总返现金额
         */
        public double totalInterestAwardAmount;

        /**
         * 散标留存本金返现奖励
         */
        public double interestAwardHelpAmount;

        /**
         * 散标留存本金返现比率
         */
        public double interestAwardHelpRate;

        /**
         * 散标留存利息返现奖励
         */
        public double continueInvestAwardInterest;

        /**
         * 散标留存利息返现比率
         */
        public double interestAwardReate;
    }


    /**
     * Holding summary for one project. projectGroupSort gives the order of the groups, and
     * projectGroupCode may be null when a project belongs to no group. The received and expected
     * figures are kept as sent.
     */
    public static class Project {

        /**
         * Project identifier; it stays 0 when not set.
         */
        public long id;
        /**
         * 项目
         */
        public String name;
        /**
         * 金额
         */
        public double amount;
        /**
         * 总项目收益
         */
        public double totalProjectInterest;
        /**
         * 昨日项目收益
         */
        public double yesterdayProjectInterest;

        /**
         * 已收
         */
        public double receivedAmount;

        /**
         * 预期
         */
        public double exceptedAmount;

        /**
         * 还款类型
         */
        public int repaymentType;
        /**
         * 退出方式
         */
        public int quitType;

        /**
         * 已收利息
         */
        public double receivedInterest;

        /**
         * 预期收益
         */
        public double exceptedInterest;

        /**
         * 项目集合分组编码，可以为空
         */
        public String projectGroupCode;

        /**
         * 项目集合(分组)名称
         */
        public String projectGroupName;

        /**
         * 项目集合(分组)排序
         */
        public int projectGroupSort;

        /**
         * 项目集合(分组)icon
         */
        public String projectGroupIcon;

    }
}
