/*
 * Reply with invite sharing data: a QR code image URL, the raw QR content, a shareable link, and a
 * display title and description. Unlike most replies here, it has no constructor that sets a
 * message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInviteInfoResponse extends ResponseSupport {

    /**
     * 二维码图片的URL
     */
    public String icon;

    /**
     * 可分享的URL
     */
    public String inviteUrl;

    /**
     * 二维码内容
     */
    public String qrcode;

    /**
     * 图标描述
     */
    public String description;

    /**
     * 图标标题
     */
    public String title;
}
