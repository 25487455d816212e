/*
 * Feedback request with content, contact and kind. It takes its message id from
 * ApiUrls.memberFeedbacksPath rather than from a literal.
 */
package com.bratarel.licai.fep.message.protocol;

import app.urls.ApiUrls;

/**
 * 投诉与反馈
 */
public class PostFeedback extends RequestSupport {

    public String content;
    public String contact;
    /**
     * Fixed to "LiCai" for every feedback.
     */
    public String application = "LiCai";
    public String kind;

    public PostFeedback(String content, String contact, String kind) {
        setMessageId(ApiUrls.memberFeedbacksPath);
        this.content = content;
        this.contact = contact;
        this.kind = kind;
    }

}
