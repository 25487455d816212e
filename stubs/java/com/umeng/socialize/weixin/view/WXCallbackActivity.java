// Stand-in for Umeng U-Share 6.x (not served by Maven Central):
// com.umeng.socialize.weixin.view.WXCallbackActivity, the screen WeChat starts with a share or sign-in
// result. No WeChat client exists here, so there is never a result to hand on: it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
