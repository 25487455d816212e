/*
 * Shows one or two history charts for a project as swipeable tabs, chosen by the exit type in the
 * launching intent. setupTabs reads the intent extras, builds the fragment list and matching
 * titles, and attaches the pager adapter. It then moves to the requested tab after a short delay.
 */
package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.AverageTransferChartFragment;
import app.chart.BaseFragment;
import app.chart.ProjectQueueChartFragment;
import app.adapter2.TabPagerAdapter3;

import java.util.ArrayList;

/**
 * 项目历史数据表现（ProjectHistoryDataActivity）
 * @description 按退出类型显示一个或两个图表
 */
public class ProjectHistoryDataActivity extends Activity_tablayout_base {

    public long projectId;
    /**
     * quitType selects the tab set. selectedIndex is the tab opened first, taken from the index
     * extra.
     */
    public int quitType,selectedIndex;

    @Override
    public String getPageName() {
        return ("1.2.3历史数据表现");
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("历史数据表现");
        setupBackButton();
        findViewById(R.id.title).setVisibility(View.VISIBLE);
    }

    @Override
    public void onInit() {
        setContentView(R.layout.activity_his_data);
    }

    public String[] titles=null;

    @Override
    public void setupTabs() {
        tabs = new ArrayList<>();
        // Missing extras fall back to tab 0, project -1 and exit type 0. The -1 is passed on to
        // the chart fragments as is.
        selectedIndex=getIntent().getIntExtra("index",0);
        projectId = getIntent().getLongExtra("projectId", -1);
        quitType = getIntent().getIntExtra("quitType", 0);
        // Only exit type 1 adds the transfer chart, placed before the queue chart, so titles and
        // fragments stay in the same order.
        if (quitType == 1) {
            titles = new String[]{"平均债转转出到账", "平均排队时间"};
            BaseFragment.FragmentArgs args = new BaseFragment.FragmentArgs();
            args.setTargetClass(AverageTransferChartFragment.class);
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            args.setArguments(bundle);
            tabs.add(args);
        } else {
            titles = new String[]{"平均排队时间"};
        }


        BaseFragment.FragmentArgs args = new BaseFragment.FragmentArgs();
        args.setTargetClass(ProjectQueueChartFragment.class);
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        args.setArguments(bundle);
        tabs.add(args);

        // Keeping as many offscreen pages as there are tabs holds every chart in memory once it is
        // created.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new TabPagerAdapter3(getSupportFragmentManager(), this, tabs, titles));

        // The switch is posted 500 ms later, after setupTabs has returned. An index past the last
        // tab lands on the last one, since ViewPager clamps it.
        new Handler().postDelayed(() -> {
            viewPager.setCurrentItem(selectedIndex);
        }, 500);
    }
}
