/*
 * Response carrying a page of debt-list elements and a total row count for the searchMyDebtList
 * message; the constructor tags every instance with that message id.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchMyDebtListResponse extends ResponseSupport {

    /**
     * Boxed, so it is null until set.
     */
    private Integer                               totalrows;
    private List<SearchDebtListResponse.ElementDebtList> debtList;

    public SearchMyDebtListResponse() {
        setMessageId("searchMyDebtList");
    }

    public Integer getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(Integer totalrows) {
        this.totalrows = totalrows;
    }

    public List<SearchDebtListResponse.ElementDebtList> getDebtList() {
        return debtList;
    }

    public void setDebtList(List<SearchDebtListResponse.ElementDebtList> debtList) {
        this.debtList = debtList;
    }
}
