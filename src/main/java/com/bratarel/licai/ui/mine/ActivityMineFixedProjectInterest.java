/*
 * Holds two interest fragments in a pager that a two-button radio group switches between.
 * initViews builds the pager adapter with the unreceived tab first and the received tab second. It
 * then subscribes to checked changes, restyling each button and moving the pager to the checked
 * button's index. Finally it checks one button based on an intent flag. Because the subscription
 * exists before that check, the initial check also styles the buttons.
 */
package com.bratarel.licai.ui.mine;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentProjectReceivedInterest;
import com.bratarel.licai.fragment.FragmentProjectUnreceivedInterest;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.SlideViewPager;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.rey.material.util.ViewUtil;
import app.chart.BaseFragment;
import app.adapter2.TabPagerAdapter2;

public class ActivityMineFixedProjectInterest extends Activity_base{

    @BindView(R.id.activity_fixed_project_tab_radio_group)
    public RadioGroup mGroupTab;
    @BindView(R.id.radio_left_tab)
    public RadioButton mRadioLeft;
    @BindView(R.id.radio_right_tab)
    public RadioButton mRadioRight;
    @BindView(R.id.mine_switch_point_viewPage)
    public SlideViewPager mViewPage;
    /**
     * Its tab order must match the radio buttons' child order, since the listener maps child index
     * i to page i.
     */
    public TabPagerAdapter2 pagerAdapter;


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(), new String[]{"待收利息", "累计已收利息"});

        BaseFragment.FragmentArgs args1 = new BaseFragment.FragmentArgs();
        args1.setTargetClass(FragmentProjectUnreceivedInterest.class);
        pagerAdapter.addTab(args1);
        BaseFragment.FragmentArgs args2 = new BaseFragment.FragmentArgs();
        args2.setTargetClass(FragmentProjectReceivedInterest.class);
        pagerAdapter.addTab(args2);

        mViewPage.setAdapter(pagerAdapter);
        mViewPage.setCurrentItem(0);
        // A limit equal to the page count (2) keeps both fragments alive while switching.
        mViewPage.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPage.setCanSlided(false);

        mRadioLeft.setText("待收利息");
        mRadioRight.setText("累计已收利息");

        // 切换选中的标签时更新按钮样式和页面
        RxRadioGroup.checkedChanges(mGroupTab).subscribe((io.reactivex.functions.Consumer<Integer>) integer -> {
            // -1 means no button is checked, so styles and page stay as they are.
            if (integer == -1) return;
            int count = mGroupTab.getChildCount();
            // Every child of the group is cast to RadioButton, so any other child type would throw
            // here.
            for (int i = 0; i < count; i++) {
                RadioButton rb = (RadioButton) mGroupTab.getChildAt(i);
               ViewUtil.applyStyle(rb, rb.getId() == integer ? R.style.TextBtnStyle_MainColorOnWhite : R.style.TextBtnStyle_MainColorOnGrayLine_Border);
                if (rb.getId() == integer)
                    mViewPage.setCurrentItem(i);
            }
        });

        // A true flag selects the first tab; a missing or false flag selects the second.
        boolean yesterdayIncome = getIntent().getBooleanExtra("extra_key_yesterday_income", false);
        if (yesterdayIncome) {
            ((RadioButton) mGroupTab.getChildAt(0)).setChecked(true);
            mViewPage.setCurrentItem(0);
        }else{
            ((RadioButton) mGroupTab.getChildAt(1)).setChecked(true);
            mViewPage.setCurrentItem(1);
        }
    }


    @SuppressLint("ResourceType")
    @Override
    public void onInit() {
        setContentView(R.layout.activity_mine_fixed_project_interest);
        setTitleText("连定投");
        setupBackButton();
        applyTitleBarStyle();
        //屏幕管理
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

    }

}
