/*
 * Reply to getArticle with a single article: its id, title, summary, author, release time as text,
 * and full content.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetFaqDetailResponse extends ResponseSupport {
    public GetFaqDetailResponse() {
        this.setMessageId("getArticle");
    }

    public int id;
    public String title;
    public String contentBrief;
    public String author;
    public String releaseTime;
    public String content;
}
