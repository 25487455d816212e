// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.UMShareAPI, the
// per-process share entry. No platform handler ever runs here (see ShareAction), so there is no
// share state to release and no platform result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
