/*
 * Opens an in-app web view on click. The page URL is resolved from the key "LanDou", the
 * application appends its common parameters to it, and the result is wrapped in a plain web view
 * config for the Navigator.
 */
package app.mine.listeners;

import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.AppUtils;
import app.util.Navigator;

public class LanDouClickListener implements View.OnClickListener {
    public final Activity_base activity;

    public LanDouClickListener(Activity_base activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebViewConfig(activity, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("LanDou"))));
    }
}
