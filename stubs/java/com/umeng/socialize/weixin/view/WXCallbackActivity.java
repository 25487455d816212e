// Stand-in for Umeng U-Share 6.x (not served by Maven Central):
// com.umeng.socialize.weixin.view.WXCallbackActivity, the screen WeChat starts with the answer to a
// share (the WeChat SDK's response extras: _wxapi_baseresp_errcode, _wxapi_baseresp_errstr). It hands
// the answer to the share waiting in UMShareAPI and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = getIntent();
        if (answer != null && answer.hasExtra("_wxapi_baseresp_errcode")) {
            UMShareAPI.get(this).onPlatformAnswer(answer.getIntExtra("_wxapi_baseresp_errcode", 0),
                    answer.getStringExtra("_wxapi_baseresp_errstr"));
        }
        finish();
    }
}
