/*
 * Reply summarizing a member's assets: totals for assets, balance, invested amounts, interest and
 * bonuses, a list of held Project entries and a seven-day series of average rates. Every field is
 * public and has no accessors. Unsent numbers read as zero and unsent lists as null. Nothing in
 * this class derives one total from another.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetMyAssetResponse extends ResponseSupport {

    /**
     * Record id; it stays 0 when not sent.
     */
    public long id;
    /**
     * 总资产
     */
    public double totalAsset;
    /**
     * 账户余额
     */
    public double balamount;
    /**
     * 差额
     */
    public double differenceAmount;
    /**
     * 昨日项目收益
     */
    public double yesterdayProjectInterest;
    /**
     * 是否启用
     */
    public boolean isEnabled;
    /**
     * 在投投资额
     */
    public double totalInvestAmount;
    /**
     * 散标在投
     */
    public double loanInvestAmount;
    /**
     * 昨日体验金,加息收益
     */
    public double yesterdayCouponAmount;
    /**
     * 收益级别
     */
    public int scope;
    /**
     * 项目持有集合
     */
    public List<Project> projects;
    /**
     * 昨日收益, 算上提前赎回
     */
    public double yesterdayTotalInterest;

    /**
     * 累计投资收益
     */
    public double totalInterest;
    /**
     * 总奖励
     */
    public double totalBonus;

    /**
     * 持有优惠券金额
     */
    public double totalCouponAmount;

    /**
     * 成员加息奖励总金额
     */
    public double  memberBonus;

    /**
     * 总授信额度
     */
    public double totalCredit;

    /**
     * 在途资金
     */
    public double projectQueueAmount;

    /**
     * 赎回投资利息
     */
    public double receivedInterest;

    /**
     * 待收利息
     */
    public double exceptedInterest;

    /**
     * 债转项目利息
     */
    public double assignmentProjectInterest;

    /**
     * 项目总收益
     */
    public double totalProjectInterest;

    /**
     * 借转投累计收益
     */
    public double totalLoanInterest;

    /**
     * 近七日，平均年化收益
     */
    public List<AverageRateItem> averageInterestRateStats;


    /**
     * One point in the seven-day series. averageInterestRate is a fraction, so 0.065 means 6.5
     * percent, and statTime is the string for the time it belongs to.
     */
    public static class AverageRateItem {
        /**
         * 近七日平均年化收益，小数
         */
        public double averageInterestRate;
        /**
         * 时间
         */
        public String statTime;
    }

    /**
     * Distinct from GetDailyEarningsResponse.Project even though both carry the same group fields.
     * This one has holdPrincipal and an icon instead of amount and the received and expected
     * figures.
     */
    public static class Project {

        public long id;
        /**
         * 图标
         */
        public String icon;
        /**
         * 项目名称
         */
        public String name;
        /**
         * 持有金额
         */
        public double holdPrincipal;
        /**
         * 总收益
         */
        public double totalProjectInterest;
        /**
         * 昨日收益
         */
        public double yesterdayProjectInterest;
        /**
         * 还款类型
         */
        public int repaymentType;
        /**
         * 退出方式
         */
        public int quitType;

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
