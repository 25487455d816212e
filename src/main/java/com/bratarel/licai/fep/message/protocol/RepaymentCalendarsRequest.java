/*
 * Request with message id "repaymentCalendars". Its status field takes one of the two Status
 * constants to pick either the pending list or the repaid list.
 */
package com.bratarel.licai.fep.message.protocol;

public class RepaymentCalendarsRequest extends RequestSupport {

	public RepaymentCalendarsRequest() {
		super();

		setMessageId("repaymentCalendars");
	}

	public Long projectId;
	public String status;		//状态 项目日历筛选 待收列表:Initial 已收列表:Repaid
	public String date;			//统计时间

	public static final class Status {
		public static final String TO_RECEIVE = "Initial";
		public static final String FINISHED = "Repaid";
	}

}
