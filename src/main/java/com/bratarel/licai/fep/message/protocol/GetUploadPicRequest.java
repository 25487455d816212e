/*
 * Request with no fields, carrying only the getUploadPic message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetUploadPicRequest extends RequestSupport {
	
	public GetUploadPicRequest() {
		this.setMessageId("getUploadPic");
	}
}
