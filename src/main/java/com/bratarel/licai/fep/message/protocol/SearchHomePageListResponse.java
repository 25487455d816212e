/*
 * Home page list response with a row count and invest entries of SearchInvestListResponse's
 * element type. It has getters and setters over those public fields and sets no message id.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchHomePageListResponse extends ResponseSupport {
    public Integer totalrows;
    public List<SearchInvestListResponse.ElementInvestList> investList;

    public Integer getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(Integer totalrows) {
        this.totalrows = totalrows;
    }

    public List<SearchInvestListResponse.ElementInvestList> getInvestList() {
        return investList;
    }

    public void setInvestList(List<SearchInvestListResponse.ElementInvestList> investList) {
        this.investList = investList;
    }
}
