/*
 * Request for a project's convert records filtered by status, with page number and page size,
 * tagged "projectConverts".
 */
package com.bratarel.licai.fep.message.protocol;

public class ProjectConvertsRequest extends RequestSupport {

    public long projectId;
    public int status;

    public int pageno;
    public int pagesize;

    public ProjectConvertsRequest() {
        setMessageId("projectConverts");
    }

}
