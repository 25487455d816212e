/*
 * Displays a fixed layout titled 扣减规则 with a back button; onCreate sets the layout after the base
 * onCreate, and initViews sets only the title and back action.
 */
package com.bratarel.licai.ui.webbank;

import android.os.Bundle;

import com.bratarel.licai.ui.Activity_base;

public class WithdrawalsRuleActivity extends Activity_base {
    @Override
    public void initViews() {
        setTitleText("扣减规则");
        setupBackButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492965);
    }
}
