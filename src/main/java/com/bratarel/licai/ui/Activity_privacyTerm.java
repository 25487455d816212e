/*
 * Shows the bundled privacy-terms HTML asset as styled text. onCreate sets the layout, which
 * through Activity_base runs initViews to read and render the asset, and then sets the title and
 * back button.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.bratarel.licai.R;

import app.util.Logger;
import app.util.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

/**
 * 隐私条款界面
 */
public class Activity_privacyTerm extends Activity_base {
    /** 显示隐私条款内容 */
    public TextView tvPrivacyTerm;

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        tvPrivacyTerm = (TextView) findViewById(R.id.tvPrivacyTerm);
        byte[] data = ResourceUtils.readAssetBytes(this, "privacyterm.html");
        String text = "";
        try {
            // The asset bytes are decoded as UTF-8; if that throws, text stays empty and the view
            // shows nothing.
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(this, e);
        }
        // Html.fromHtml renders only basic text markup inside the TextView; scripts and
        // stylesheets in the asset have no effect.
        tvPrivacyTerm.setText(Html.fromHtml(text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_privacyterm);
        setTitleText("隐私条款");
        setupBackButton();
    }
}
