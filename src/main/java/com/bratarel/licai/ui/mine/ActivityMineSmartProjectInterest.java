/*
 * Shows two interest views, yesterday's and accumulated, as fragments in a pager that cannot be
 * swiped and is switched only by a two-button radio group. initViews binds the views and registers
 * one fragment per tab. It then subscribes to checked-state changes, so the checked button is
 * restyled and the pager moves to the same index. The intent flag decides which button is checked
 * first.
 */
package com.bratarel.licai.ui.mine;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentProjectTotalInterest;
import com.bratarel.licai.fragment.FragmentProjectYesterdayInterest;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.SlideViewPager;

import app.adapter2.TabPagerAdapter2;
import app.chart.BaseFragment;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.rey.material.util.ViewUtil;

/**
 * 连智投 - 昨日利息/累计利息
 */

public class ActivityMineSmartProjectInterest extends Activity_base {
    public TabPagerAdapter2 pagerAdapter;

    @BindView(R.id.tab)
    public RadioGroup mGroupTab;
    @BindView(R.id.left)
    public RadioButton mRadioLeft;
    @BindView(R.id.right)
    public RadioButton mRadioRight;
    @BindView(R.id.view_pager)
    public SlideViewPager mViewPage;

    @Override
    @SuppressLint("ResourceType")
    public void onInit() {
        setContentView(R.layout.activity_mine_smart_project_detail_info);
        setTitleText("连智投");
        setupBackButton();
        applyTitleBarStyle();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public void initViews() {
        // Must come first, because the pager and radio group fields used below are filled by this
        // call.
        ButterKnife.bind(this);
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(), new String[]{"昨日利息", "累计利息"});

        // Tabs are added in order, yesterday at index 0 and total at index 1, matching the order
        // of the radio group's children, since the listener maps a child's index straight to a
        // page.
        BaseFragment.FragmentArgs yesterdayArgs = new BaseFragment.FragmentArgs();
        yesterdayArgs.setTargetClass(FragmentProjectYesterdayInterest.class);//昨日利息
        pagerAdapter.addTab(yesterdayArgs);
        BaseFragment.FragmentArgs totalArgs = new BaseFragment.FragmentArgs();
        totalArgs.setTargetClass(FragmentProjectTotalInterest.class);//累计利息
        pagerAdapter.addTab(totalArgs);

        mViewPage.setAdapter(pagerAdapter);
        mViewPage.setCurrentItem(0);
        // With the limit equal to the tab count, here 2, both fragments stay alive while
        // switching.
        mViewPage.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPage.setCanSlided(false);

        mRadioLeft.setText("昨日利息");
        mRadioRight.setText("累计利息");
        RxRadioGroup.checkedChanges(mGroupTab).subscribe((io.reactivex.functions.Consumer<Integer>) id -> {
            // -1 means no button is checked, so nothing changes.
            if (id == -1) {//不存在ID
                return;
            }
            // Each child gets the red style if it is the checked one and the common style
            // otherwise; the checked child's index becomes the current page.
            for (int index = 0, count = mGroupTab.getChildCount(); index < count; index++) {
                RadioButton item = (RadioButton) mGroupTab.getChildAt(index);
                ViewUtil.applyStyle(item, item.getId() == id ? R.style.style_radiobutton2_red_normal_normal : R.style.style_radiobutton2_common);
                if (item.getId() == id) {
                    mViewPage.setCurrentItem(index);
                }
            }
        });
        // True checks the first button; false or a missing extra checks the second, and the check
        // also passes through the listener above.
        boolean flag = getIntent().getBooleanExtra("extra_key_yesterday_interest", false);
        if (flag) { // 昨日利息
            ((RadioButton) mGroupTab.getChildAt(0)).setChecked(true);
            mViewPage.setCurrentItem(0);
        } else {// 累计利息
            ((RadioButton) mGroupTab.getChildAt(1)).setChecked(true);
            mViewPage.setCurrentItem(1);
        }
    }
}
