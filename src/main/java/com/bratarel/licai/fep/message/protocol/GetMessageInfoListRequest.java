/*
 * Request for a page of inner mail, optionally filtered by read state. isRead is a nullable
 * Boolean, while pageno and pagesize are ints whose getters box them.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMessageInfoListRequest extends RequestSupport {

    public Boolean isRead;

    public int pageno;

    public int pagesize;

    public GetMessageInfoListRequest() {
        super.setMessageId("searchInnerMail");
    }

    /**
     * Collapses the nullable field to a primitive: null comes back as false. Through this getter,
     * callers cannot tell an unset filter from an explicit false.
     */
    public boolean getIsRead() {
        if (isRead != null) {
            return isRead.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * @return the pageno
     */
    public Integer getPageno() {
        // Autoboxes the int field, so the result is never null, and an unset page number reads as
        // 0.
        return pageno;
    }

    /**
     * @return the pagesize
     */
    public Integer getPagesize() {
        // Same boxing as getPageno; an unset page size reads as 0.
        return pagesize;
    }

    /**
     * Takes a primitive, so once called the field is never null again. This setter offers no way
     * to clear the filter back to null.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * @param pageno the pageno to set
     */
    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    /**
     * @param pagesize the pagesize to set
     */
    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
