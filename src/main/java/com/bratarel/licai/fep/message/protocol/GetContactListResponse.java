/*
 * Reply to the contract query: one page of contracts, reusing the InvestContract type from
 * SearchMyInvestListResponse, plus the total count across pages.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 查询合同响应
 */
public class GetContactListResponse extends ResponseSupport {
    /**
     * 合同列表
     */
    public List<SearchMyInvestListResponse.InvestContract> contracts;
    /**
     * 合同总条数
     */
    public int totalrows;

    public GetContactListResponse() {
        super.setMessageId("getContractList");
    }
}
