/*
 * Request with id "projectInvestmentPhaseCalculate" that sends an amount and a project id to get a
 * projected phase plan.
 */
package com.bratarel.licai.fep.message.protocol;

public class ReturnPlanRequest extends RequestSupport {

	public ReturnPlanRequest() {
		super();
		setMessageId("projectInvestmentPhaseCalculate");
	}

	public double amount;
	//投资额/计算器额度
	public long projectId;
	//项目Id

}
