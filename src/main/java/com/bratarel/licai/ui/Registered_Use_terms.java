/*
 * Static terms page: onCreate sets the layout, and the base setContentView then runs initViews,
 * which sets the title and back button.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;

/**
 * 注册-使用条款和隐私政策
 */
public class Registered_Use_terms extends Activity_base {

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        setTitleText("使用条款和隐私政策");
        setupBackButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_registered_use_terms);
    }
}
