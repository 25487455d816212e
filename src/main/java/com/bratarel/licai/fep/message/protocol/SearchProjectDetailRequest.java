/*
 * Asks for one project's detail by projectId; each new instance carries the message id
 * "searchProjectDetail".
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchProjectDetailRequest extends RequestSupport {

    public long projectId;

    public SearchProjectDetailRequest() {
        setMessageId("searchProjectDetail");
    }

}
