// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.PlatformConfig,
// the app id and secret of each share platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    /** One platform's configuration. */
    public interface Platform {
        SHARE_MEDIA getName();
    }
}
