/*
 * Request for one article by its id, under message id getArticle.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetFaqDetailRequest extends RequestSupport {
    public GetFaqDetailRequest() {
        this.setMessageId("getArticle");
    }
    public long id;
}
