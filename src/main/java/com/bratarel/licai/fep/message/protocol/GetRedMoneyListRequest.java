/*
 * Request to search gift money entries by type, single status, status list and used time, with
 * paging. The constructor sets the searchGiftMoney id. Page and status fields are boxed, so they
 * stay null when not given.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetRedMoneyListRequest extends RequestSupport {

    public String redtype;

    public Integer pageno;

    public Integer pagesize;

    /**
     * Single status filter; statuses takes several codes. This class does not say which one
     * applies if both are set.
     */
    public Integer status;

    /**
     * Array of status codes. The getter and setter hand over the same array reference, so later
     * changes to the caller's array show up in this request.
     */
    public int[] statuses;

    public String usedAt;

    /**
     * Has no getter or setter, unlike the other fields, so only direct field access reaches it.
     */
    public String vtag;

    public GetRedMoneyListRequest() {
        super.setMessageId("searchGiftMoney");
    }

    /**
     * @return the pageno
     */
    public Integer getPageno() {
        return pageno;
    }

    /**
     * @return the pagesize
     */
    public Integer getPagesize() {
        return pagesize;
    }

    public String getRedtype() {
        return redtype;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * @return the statuses
     */
    public int[] getStatuses() {
        return statuses;
    }

    public String getUsedAt() {
        return usedAt;
    }

    /**
     * @param pageno the pageno to set
     */
    public void setPageno(Integer pageno) {
        this.pageno = pageno;
    }

    /**
     * @param pagesize the pagesize to set
     */
    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public void setRedtype(String redtype) {
        this.redtype = redtype;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @param statuses the statuses to set
     */
    public void setStatuses(int[] statuses) {
        this.statuses = statuses;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }

}
