package com.bratarel.licai.fep.message.protocol;

/**
 * Paged request for one project's earnings on one day.
 */
public class SearchEarningDetailsRequest extends BaseListRequestSupport {

    /**
     * projectId is a Long, so it stays null when not set.
     */
    public Long projectId;

    /**
     * 收益日期
     */
    public String createdAt;

    public SearchEarningDetailsRequest() {
        setMessageId("searchEarningDetails");
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
