/*
 * Request with no fields, sent under the path-like message id Me/Profile.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMyProfileRequest extends RequestSupport {
    public GetMyProfileRequest() {
        this.setMessageId("Me/Profile");
    }
}
