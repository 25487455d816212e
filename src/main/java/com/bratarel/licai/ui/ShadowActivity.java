/*
 * Activity that exists to request runtime permissions. It asks for the permissions array from its
 * intent on first creation and on each new intent, passes the result to PermissionRequester and
 * then finishes.
 */
package com.bratarel.licai.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import app.util.PermissionRequester;

/**
 * 用于请求运行时权限的Activity，结果交给PermissionRequester处理
 */
@TargetApi(Build.VERSION_CODES.M)
public class ShadowActivity extends Activity {

    public final void requestPermissionsFrom(Intent intent) {
        // Uses a fixed request code; the intent must carry the permissions string array extra.
        requestPermissions(intent.getStringArrayExtra("permissions"), 42);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 除 Android 8.0 外固定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Skipped when the activity is recreated from saved state, so the permissions are not
        // requested a second time.
        if (savedInstanceState == null) {
            requestPermissionsFrom(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        requestPermissionsFrom(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionRequester.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes after every result, whatever the request code.
        finish();
    }

}
