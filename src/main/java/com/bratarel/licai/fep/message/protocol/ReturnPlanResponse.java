/*
 * Projected phase plan that reuses the phase view type of the calendar list reply, plus a month
 * marker for the principal return.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class ReturnPlanResponse extends ResponseSupport {

    public List<ReturnCalendarListResponse.ProjectInvestmentPhaseView> projectInvestmentPhases;

    public int expectedRecevicePrincipalMonth;

}
