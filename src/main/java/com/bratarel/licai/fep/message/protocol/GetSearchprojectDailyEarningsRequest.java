/*
 * Request for the daily earnings detail of one project. projectId is boxed and may be left null,
 * while pageno and pagesize are plain ints that default to 0.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 主账户-我的收益->收益明细
 */
public class GetSearchprojectDailyEarningsRequest extends RequestSupport {

    public GetSearchprojectDailyEarningsRequest() {
        setMessageId("searchprojectDailyEarnings");
    }

    /**
     * 项目ID
     */
    public Long projectId;

    /**
     * 开始时间
     */
    public String createdAt;

    public int pageno;
    public int pagesize;
}
