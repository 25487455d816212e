/*
 * Reply for the repayment calendar: a list of repayments per due date, totals of the expected and
 * repaid amounts, and counts per time used to mark the calendar.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

public class RepaymentCalendarsResponse extends ResponseSupport {

	public long projectId;
	public int count;
	public List<Repayment> repayments;
	public double totalExceptedAmount;      //统计信息，特殊
	public double totalRepaidAmount;
	public List<CalendarStat> calendarStats;        //日历对照

	public static class Repayment implements Serializable {
		public String dueDate;
		public double repaidAmount;
		public double exceptedAmount;
		public List<String> valueDateEnd;
	}

    public static class CalendarStat {
        public String time;
        public int count;
    }
}
