package app.mine.listeners;

import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.mine.Activity_Amount_Credit;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.AppUtils;
import app.util.Navigator;

public class LanDouClickListener implements View.OnClickListener {
    public final Activity_Amount_Credit activity;

    public LanDouClickListener(Activity_Amount_Credit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebViewConfig(activity, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("LanDou"))));
    }
}
