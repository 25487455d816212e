// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.Config, U-Share's
// settings: the title of the system share chooser ("more").
package com.umeng.socialize;

public class Config {
    public static String MORE_TITLE = "分享到";
}
