/*
 * Shows the bundled risk-disclosure page from the app's assets in a WebView created at runtime.
 * Its confirm button opens the online risk page and closes this screen. initViews creates and
 * configures the WebView and loads the asset. onPause, onResume and onDestroy forward the activity
 * lifecycle to the WebView.
 */
package com.bratarel.licai.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.AppUtils;
import app.util.Navigator;

/***
 * 投资规范及风险揭示
 *
 */
public class RiskWaringActivity extends Activity_base {

    public WebView webView;

    public FrameLayout container;

    @Override
    public void initViews() {
        container = (FrameLayout) findViewById(R.id.container);
        String url = "file:///android_asset/riskwarning.html";
        // Built in code and added to the container, so onDestroy removes it from the container
        // before destroying it.
        webView = new WebView(this);
        container.addView(webView);

        WebSettings settings = webView.getSettings();
        //缓存相关
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);


        //webview优化一
        settings.setJavaScriptEnabled(true);//允许webview执行JavaScript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setBuiltInZoomControls(false);//no zoom controls
        settings.setSupportZoom(false);
        settings.setDatabaseEnabled(true);//enable database
        settings.setDomStorageEnabled(true);//enable dom storage


        // 如果页面中同时包含http和https请求，强制加载Http请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置数据库缓存路径(android 4.4 以下版本需要手工设置)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String cacheDirPath = this.getDir("database", this.MODE_PRIVATE).getPath();
            settings.setDatabasePath(cacheDirPath);
        }

        //清除缓存
        webView.clearCache(true);
        //设置滚动条样式
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        // These file-access and JavaScript settings run after the earlier ones, so they are the
        // values in effect when loadUrl runs.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl(url);

        // Builds a plain web-view config for the resolved "Risk" page URL with the app's common
        // parameters appended and opens it. finish() then removes this screen, so going back skips
        // the local page.
        findViewById(R.id.btn_tvRiskWarringConfirm).setOnClickListener(v -> {
            WebViewOuterActivity.WebViewFragment.WebViewConfig risk_tag =
                    WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                            ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Risk")));
            Navigator.openWebViewConfig(this, risk_tag);
            finish();

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_warining);
        setupBackButton();
        setTitleText("投资规范及风险揭示");
    }


    @Override
    public void onDestroy() {
        // Detaches the WebView from its parent before destroying it, then drops the reference.
        container.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; onResume resumes it the same way.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

}
