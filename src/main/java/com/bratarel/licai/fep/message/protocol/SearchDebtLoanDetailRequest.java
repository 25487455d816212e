/*
 * Request for one debt's detail, keyed by debtId, with message id "searchDebtLoanDetail".
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchDebtLoanDetailRequest extends RequestSupport{

    public SearchDebtLoanDetailRequest(){
        super();
        this.setMessageId("searchDebtLoanDetail");
    }

    public Integer debtId;


}
