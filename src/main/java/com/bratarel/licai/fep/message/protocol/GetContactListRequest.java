/*
 * Request for the contracts tied to one investment record, paged by pageno and pagesize and
 * filtered by type. The constructor fixes the message id, which is the same one
 * GetContactListResponse uses.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 查询合同
 */
public class GetContactListRequest extends RequestSupport {
    /**
     * 投资记录id
     */
    public long investId;

    /**
     * 当前页
     */
    public int pageno;

    /**
     * 每页条数
     */
    public int pagesize;

    /**
     * 合同类型
     */
    public int type;

    public GetContactListRequest() {
        super.setMessageId("getContractList");
    }
}
