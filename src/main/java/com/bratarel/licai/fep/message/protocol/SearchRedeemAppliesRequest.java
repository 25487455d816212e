/*
 * Filter and paging fields for message id "searchRedeemApplies"; only quitType is boxed, so it
 * alone can be left null, while status, projectId and the paging fields default to 0.
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchRedeemAppliesRequest extends RequestSupport {
    public int status;
    public Integer quitType; // 0 中转   1 快退  不提供 显示所有退出方式
    public long projectId;
    public int pageno;
    public int pagesize;

    public SearchRedeemAppliesRequest() {
        setMessageId("searchRedeemApplies");
    }

}
