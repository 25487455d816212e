/*
 * Static screen: onCreate sets a fixed layout, title and back button, and initViews has nothing to
 * do.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;

public class Activity_Service_terms extends Activity_base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_service_terms);

        setTitleText("使用条款和隐私政策");
        setupBackButton();
    }

    @Override
    public void initViews() {

    }
}
