/*
 * Request under searchArticleType that selects article sections by typeCode.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetFaqRequest extends RequestSupport {
    public GetFaqRequest() {
        this.setMessageId("searchArticleType");
    }
    public String typeCode;
}
