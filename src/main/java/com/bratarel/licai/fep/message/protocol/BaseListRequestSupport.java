package com.bratarel.licai.fep.message.protocol;

/**
 * Base of the paged list requests. Both fields are plain ints that default to 0 until set; the
 * message id is left to the subclass or caller.
 */
public class BaseListRequestSupport extends RequestSupport {

    public int pageno;      //页数
    public int pagesize;    //分页大小

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
