/*
 * Reuses the activity_amount_mine layout to show the signed-in user's 联豆 account. onCreate sets
 * the layout, title and back button; initViews fills the labels and the two amounts from the
 * cached user info, hides the cash and export views, shows the time range and attaches the submit
 * click handler.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;

import app.mine.listeners.LanDouClickListener;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

/**
 * 联豆账户
 */
public class Activity_Amount_Credit extends Activity_base {
    /**
     * Needs a logged-in user, since getUserInfo() is dereferenced for both amounts; each amount is
     * shown at two decimals in the default typeface.
     */
    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_credits)).setTypeface(TypefaceCache.getDefaultTypeface(this));
        ((TextView) findViewById(R.id.tv_credits)).setText(NumberFormatter.formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().availableCredit));
        ((TextView) findViewById(R.id.tv_amount)).setText("个");
        ((TextView) findViewById(R.id.tv_available_credits)).setText("可用联豆");
        ((TextView) findViewById(R.id.tv_account_title)).setText("联豆账户余额");
        ((TextView) findViewById(R.id.text_value)).setTypeface(TypefaceCache.getDefaultTypeface(this));
        ((TextView) findViewById(R.id.text_value)).setText(NumberFormatter.formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().leftCreditAmount));
        ((TextView) findViewById(R.id.text_rmb)).setText("元");
        // The shared layout's cash and export views are hidden on this screen and its time range
        // is shown instead.
        findViewById(R.id.float_layout_cash).setVisibility(View.GONE);
        findViewById(R.id.btn_export).setVisibility(View.GONE);
        findViewById(R.id.time_range).setVisibility(View.VISIBLE);


        // The submit button's behaviour is in LanDouClickListener, which is given this activity.
        findViewById(R.id.view_button_submit).setOnClickListener(new LanDouClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_mine);
        setTitleText("联豆账户");
        setupBackButton();
    }

    @Override
    public String getPageName() {
        return "4.9我的联豆";
    }
}
