/*
 * Click handler for the product detail screen that opens a fixed web page in a plain web view
 * through NavigationUtils, after the application appends its common parameters to the address.
 */
package com.bratarel.licai.ui.invest;

import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.util.NavigationUtils;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

class LoanDescriptionClickListener implements View.OnClickListener {

    final Activity_companyProductDetial activity;

    LoanDescriptionClickListener(Activity_companyProductDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openWebViewWithConfig(activity, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams("http://m.invest-portal.example/?#whatIsLD")));
    }
}
