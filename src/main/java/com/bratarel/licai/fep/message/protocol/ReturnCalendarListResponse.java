/*
 * Reply carrying a combined list of pending and received investment phases, together with the
 * totals for the requested range. Each phase view nests the investment it belongs to. The status
 * class both names the phase status strings and checks whether a given status counts as normal.
 */
package com.bratarel.licai.fep.message.protocol;

import android.text.TextUtils;

import java.util.List;

/**
 * 待收已收合并列表
 */
public class ReturnCalendarListResponse extends ResponseSupport {

	// 本金
	public double totalPrincipal;
	// 利息
	public double totalInterest;
	// 已收本金
	public double totalRepaidPrincipal;
	// 已还利息
	public double totalRepaidInterest;
	// 时间范围内已收本金+利息金额
	public double totalAmount;
	// 时间范围内已收总额
	public double totalRepaidAmount;
	// 期次数目
	public int count;
	/**
	 * Each element describes one phase; ReturnPlanResponse reuses this same view type for its
	 * projected plan.
	 */
	public List<ProjectInvestmentPhaseView> projectInvestmentPhases;

	public static final class ProjectInvestmentPhaseStatus {

		// 已还
		public static final String REPAID = "Repaid";
		// 款待收
		public static final String INITIAL = "Initial";
		// 还款中
		public static final String REPAYING = "Repaying";
		// 审核中
		public static final String PROCESSING = "Processing";
		// 逾期
		public static final String OVERDUE = "OverDue";

		/**
		 * 判断期次状态是否正常（待收、还款中或已还）
		 */
		public static boolean isNormal(String phaseStatus) {
			// Null and empty strings are both rejected here, before any comparison is made.
			if (TextUtils.isEmpty(phaseStatus)) {

				return false;
			}

			// Compares against literals equal to INITIAL, REPAYING and REPAID, so "Processing" or
			// "OverDue" yield false. The comparison is case-sensitive, so "repaid" also yields
			// false.
			boolean normal = "Initial".equals(phaseStatus) || "Repaying".equals(phaseStatus) || "Repaid".equals(phaseStatus);

			return normal;
		}
	}


	/**
	 * Investment summary nested inside each phase view under projectInvestment; it holds the rates
	 * and amount of that investment.
	 */
	public static final class ProjectInvestmentView {

		public long id;
		public String projectName;
		public String createdAt;
		public double interestRate;
		public double investAmount;
		public double convertInterestRate;
		public double actualInterestRate;
        public double bonusRate;//奖金比率
        //续投信息
		public int continueInvestType;

        public double continueInvestAwardInterestRate;
	}


	/**
	 * One phase of an investment, with its dates kept as strings and its amounts as doubles.
	 */
	public static final class ProjectInvestmentPhaseView {

		public double continueInvestAwardInterest;
		//复投的奖金

        public double continueInvestLimitAmount;
        //可续投的限制

		public double convertInvestAwardInterest;
		//转化后的奖金

		public boolean continueInvestEnabled;
		//是否可续投

		public int continueInvestType;
		//续投类型

		public boolean isDelay;
		//是否延期

		public long id;
		public int currentNumber;
		public int phaseNumber;
		public int repaymentType;
		//			还款方式
		public int dueDay;
		public String valueDate;
		public String valueDateEnd;
		public String valueDateEndDisplay;
		public String dueDate;
		public String dueDateDisplay;
		public String status;
		public String repaidAt;
		public double principal;
		public double interest;
		// 利息
		public double bonus;
		// 红包金额
		public double amount;
		// 期次金额
		public double repaidPrincipal;
		// 已还本金
		public double repaidInterest;
		// 已还利息
		public double repaidAmount;
		public double projectInterest;
		public String investAt;
		/**
		 * Parent investment of this phase; it stays null when the reply leaves it out.
		 */
		public ProjectInvestmentView projectInvestment;
		public long projectInvestmentId;
        public int expectedRecevicePrincipalMonth;// 用于显示回款计划标注的回款时间

        public String revisableBefore;// 交本日期

        public long projectId;
	}
}
