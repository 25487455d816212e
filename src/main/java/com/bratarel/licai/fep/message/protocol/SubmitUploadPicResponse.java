/*
 * Field-less response tagged with the submitUploadPic message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class SubmitUploadPicResponse extends ResponseSupport {
    public SubmitUploadPicResponse() {
        setMessageId("submitUploadPic");
    }
}
