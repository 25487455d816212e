/*
 * Row count plus a list of SearchInvestListResponse invest elements; it sets no message id.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchGreenHandInvestListResponse extends ResponseSupport {
    public Integer totalrows;
    public List<SearchInvestListResponse.ElementInvestList> investList;
}
