/*
 * Reply with the detail of one project holding: held principal, redeemed and redeeming amounts,
 * interest figures, dates, lock terms, and a list of the underlying loan investments. Only the
 * list and totalrows have getters; every other value is read from public fields. Dates are plain
 * strings and are not parsed here.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetProjectInvestmentDetailsResponse extends ResponseSupport {

    /**
     * Row count for paging projectInvestmentDetails; it stays 0 when unset.
     */
    public int totalrows;
    /**
     * 持有金额
     */
    public double holdPrincipal;

    /**
     * 已赎回利息
     */
    public double redeemdInterest;

    /**
     * 赎回中的金额
     */
    public double redeemingAmount;

    /**
     * 计息天数
     */
    public int interestDays;

    /**
     * 债转溢价金额
     */
    public double credit;

    /**
     * 下期还款日
     */
    public String dueDate;

    /**
     * 利率
     */
    public double interestRate;

    /**
     * 退出方式
     */
    public int quitType;

    /**
     * true:今日 false:其他
     */
    public boolean isNow;

    /**
     * 收益
     */
    public double interest;

    /**
     * 总收益
     */
    public double totalInterest;

    /**
     * Loan investments behind this holding. The list may be null when not sent.
     */
    public List<ProjectInvestmentDetailView> projectInvestmentDetails;

    /**
     * 项目期限
     */
    public int lockPeriod;

    /**
     * Lock expiry as a string, alongside the lockPeriod length. No format is enforced here.
     */
    public String lockExpireAt;

    /**
     * 项目名称
     */
    public String projectName;

    /**
     * 起息日
     */
    public String valueDateStart;

    /**
     * 还本付息日
     */
    public String valueDateEnd;

    /**
     * 创建时间
     */
    public String createdAt;

    /**
     * 项目来源
     */
    public int sourceType;

    /**
     * Matching amount kept as sent; this class uses it in no calculation.
     */
    public double matchingAmount;

    /**
     * 返现比例
     */
    public double interestAwardRate;

    public List<ProjectInvestmentDetailView> getProjectInvestmentDetails() {
        return projectInvestmentDetails;
    }

    public int getTotalrows() {
        return totalrows;
    }


    /**
     * One loan within the holding. status is a raw int code and statusDisplay is its display text,
     * both taken as sent.
     */
    public static class ProjectInvestmentDetailView {
        /**
         * id
         */
        public long loanInvestmentId;

        /**
         * id
         */
        public long loanId;

        public String name;

        public double holdPrincipal;

        public int status;

        /**
         * 贷款状态展示值
         */
        public String statusDisplay;

        /**
         * 计息类型
         */
        public int type;

        /**
         * Term length as an int; this class does not fix its unit.
         */
        public int termPeriod;
    }


}
