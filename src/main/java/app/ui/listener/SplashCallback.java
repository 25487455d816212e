/*
 * Continues the splash flow whatever the login outcome. Success goes straight to
 * checkUpdateAndNavigate; failure first calls loadUserData and then does the same.
 */
package app.ui.listener;

import android.content.Context;

import com.bratarel.licai.ui.Activity_Splash;

import app.session.SessionManager;

/**
 * Activity_Splash 回调辅助类
 */
public class SplashCallback implements SessionManager.LoginListener {
    public final Activity_Splash splash;

    public SplashCallback(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onSuccess() {
        // 启动闪屏流程
        splash.checkUpdateAndNavigate();
    }

    @Override
    public void onFailure(Context ctx) {
        // 启动闪屏流程
        splash.loadUserData();
        splash.checkUpdateAndNavigate();
    }
}
