/*
 * Invite sharing data: a title, description and icon, plus a QR code and links. By their notes,
 * qrcode and inviteUrl each hold only part of the final address.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInviteResponse extends ResponseSupport {

    public GetInviteResponse() {
        this.setMessageId("getInviteInfo");
    }

    public String description;
    public String icon;//浏览器使用的icon
    public String qrcode;//邀请码的二维码（需要加客户端公用参数），不包含url部分
    public String qrcodeUrl;//二维码的url
    public String inviteUrl;//邀请的URL地址（需要加客户端公用参数），不包含qcode部分
    public String title;
}
