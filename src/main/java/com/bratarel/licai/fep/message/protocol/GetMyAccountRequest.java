/*
 * Request for the member's account info. It sets the getMemberInfo message id and turns on the
 * inherited bLongTimeout flag.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMyAccountRequest extends RequestSupport {
    public GetMyAccountRequest() {
        super();
        super.setMessageId("getMemberInfo");
        super.bLongTimeout = true;
    }
}
