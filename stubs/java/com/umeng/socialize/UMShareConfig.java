// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.UMShareConfig, the
// share options; the share editor page is off unless asked for.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean openShareEditActivity;

    public boolean isOpenShareEditActivity() {
        return openShareEditActivity;
    }
}
