/*
 * Response for the searchMyDebtLoanList message, exposing its row count and its list of debt
 * elements as public fields.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchMyDebtLoanListResponse extends ResponseSupport {
    public SearchMyDebtLoanListResponse() {
        setMessageId("searchMyDebtLoanList");
    }
    public int totalrows;

    public List<SearchDebtListResponse.ElementDebtList> investList;
}
