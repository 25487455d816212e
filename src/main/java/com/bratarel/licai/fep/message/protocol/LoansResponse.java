/*
 * Loan list response with a row total and loans that reuse the investment detail view type.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class LoansResponse extends ResponseSupport {

    public int totalrows;
    public List<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> loans;

}
