/*
 * Request for invite sharing details keyed by a mobile number, under getInviteInfo.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInviteRequest extends RequestSupport {

    public GetInviteRequest() {
        this.setMessageId("getInviteInfo");
    }

    public String mobile;
}
