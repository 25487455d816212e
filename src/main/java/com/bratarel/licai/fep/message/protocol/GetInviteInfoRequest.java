/*
 * Request for invite share material for a mobile number. width and height are boxed, so they can
 * be left null when no icon size is given.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInviteInfoRequest extends RequestSupport {

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 图标宽度
     */
    public Integer width;

    /**
     * 图标高度
     */
    public Integer height;

    public GetInviteInfoRequest() {
        super.setMessageId("getInviteInfo");
    }
}
