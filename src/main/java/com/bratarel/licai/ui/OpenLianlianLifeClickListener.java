package com.bratarel.licai.ui;

import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.AppUtils;
import app.util.Navigator;

/**
 * Opens the Lianlian Life mall (the "Life" page) in the web view.
 */
class OpenLianlianLifeClickListener implements View.OnClickListener {
    final Activity_base activity;

    OpenLianlianLifeClickListener(Activity_base activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebViewConfig(activity, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Life"))));
    }
}
