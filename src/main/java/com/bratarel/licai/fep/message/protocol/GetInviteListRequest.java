/*
 * Paged request sent under getInviteList, giving the page number and page size to fetch.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInviteListRequest extends RequestSupport {

    public GetInviteListRequest() {
        this.setMessageId("getInviteList");
    }

    public int pageno; //分页号
    public int pagesize; //分页大小
}
