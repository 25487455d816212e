package com.bratarel.licai.fep.message.protocol;

/**
 * Paged request for "searchMyDebtLoanList", the member's transferred debts.
 */
public class SearchMyDebtLoanListRequest extends BaseListRequestSupport {

    public SearchMyDebtLoanListRequest() {
        setMessageId("searchMyDebtLoanList");
    }
}
