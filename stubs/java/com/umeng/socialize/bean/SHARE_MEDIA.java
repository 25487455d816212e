// Stand-in for Umeng U-Share 6.x (com.umeng.socialize, not served by Maven Central):
// com.umeng.socialize.bean.SHARE_MEDIA, the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    MORE;

    public String getValue() {
        return name().toLowerCase();
    }
}
