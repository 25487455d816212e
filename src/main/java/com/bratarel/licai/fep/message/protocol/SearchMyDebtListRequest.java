package com.bratarel.licai.fep.message.protocol;

/**
 * Paged request for "searchMyDebtList", the member's own transferable debts.
 */
public class SearchMyDebtListRequest extends BaseListRequestSupport {

    public SearchMyDebtListRequest() {
        setMessageId("searchMyDebtList");
    }
}
