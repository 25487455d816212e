/*
 * Shows the user's investments in four swipeable tabs, each page a fragment for one investment
 * state. initViews builds a list of fragment descriptors, one per position, and hands it with the
 * statuses array to the pager adapter. The adapter creates each fragment on demand and names its
 * tab from the matching status. The descriptor list and the statuses array are matched only by
 * index, so both must keep the same order and length.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.rey.material.widget.TabPageIndicator;
import com.bratarel.licai.R;
import app.chart.BaseFragment;
import app.chart.BaseFragment.FragmentArgs;
import com.bratarel.licai.fragment.InvestListFragment;
import com.bratarel.licai.fragment.MyInvestAllFragment;
import com.bratarel.licai.fragment.MyInvestEndedFragment;
import com.bratarel.licai.fragment.MyInvestFundraisingFragment;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的投资分多个Tab显示，用户可通过每个tab来查看不同投资状态的投资，比如“全部投资”，“筹款中”，“回款中”，“已结束”。
 * 采用ViewPager加FragmentPagerAdapter实现。
 */
public class Activity_My_Investment_Tab extends Activity_base {

    /**
     * Each constant carries the Chinese tab label that toString returns, so the tab strip shows
     * that label directly.
     */
    public enum InvestmentStatus {
        ALL("全部投资"),
        BUTTONS("筹款中"),
        PROGRESS("回款中"),
        FAB("已结束");

        private final String label;

        InvestmentStatus(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Index i here titles page i of the pager, so ALL heads the fragment at position 0 and FAB the
     * one at position 3.
     */
    private InvestmentStatus[] statuses = new InvestmentStatus[]{
            InvestmentStatus.ALL,
            InvestmentStatus.BUTTONS,
            InvestmentStatus.PROGRESS,
            InvestmentStatus.FAB
    };


    @Override
    public void onInit() {
        setContentView(R.layout.activity__money_flow_tab);
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(getApplicationContext(), "Browse_myInvest");
        setTitleText("我的投资");
        setupBackButton();
        CustomViewPager mViewPager = ((CustomViewPager) findViewById(R.id.main_vp));
        TabPageIndicator tabs = (TabPageIndicator) findViewById(R.id.main_tpi);
        ArrayList<FragmentArgs> fragments = new ArrayList<FragmentArgs>();

        FragmentArgs fragmentArgs = new FragmentArgs();//pos 0
        fragmentArgs.setTargetClass(MyInvestAllFragment.class);
        Bundle b = new Bundle();
        // Each page gets its own position as an int under "extra_bundle"; the adapter later nests
        // this whole bundle under the same key.
        b.putInt("extra_bundle", 0);
        fragmentArgs.setArguments(b);
        fragments.add(fragmentArgs);

        FragmentArgs fragmentArgs1 = new FragmentArgs();//pos 1
        fragmentArgs1.setTargetClass(MyInvestFundraisingFragment.class);
        Bundle b1 = new Bundle();
        b1.putInt("extra_bundle", 1);
        fragmentArgs1.setArguments(b1);
        fragments.add(fragmentArgs1);

        FragmentArgs fragmentArgs2 = new FragmentArgs();//pos 2
        fragmentArgs2.setTargetClass(InvestListFragment.class);
        Bundle b2 = new Bundle();
        b2.putInt("extra_bundle", 2);
        fragmentArgs2.setArguments(b2);
        fragments.add(fragmentArgs2);

        FragmentArgs fragmentArgs3 = new FragmentArgs();//pos 3
        Bundle b3 = new Bundle();
        b3.putInt("extra_bundle", 3);
        fragmentArgs3.setArguments(b3);
        fragmentArgs3.setTargetClass(MyInvestEndedFragment.class);
        fragments.add(fragmentArgs3);

        // With four pages and a limit of four, every page stays within the limit from any
        // position, so all tabs keep their fragments while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new InvestmentPagerAdapter(getSupportFragmentManager(), this, fragments, statuses));
        tabs.setViewPager(mViewPager);

        mViewPager.setCurrentItem(0);
    }

    public class InvestmentPagerAdapter extends FragmentPagerAdapter {

        Context context;

        ArrayList<FragmentArgs> fragmentItems;
        int count;
        InvestmentStatus[] statuses;

        public InvestmentPagerAdapter(FragmentManager fm, Context context, ArrayList<FragmentArgs> items, InvestmentStatus[] statuses) {
            super(fm);
            this.context = context;
            fragmentItems = items;
            // The count is taken once here, so items added to the list later are not shown as
            // pages.
            count = items.size();
            this.statuses = statuses;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // The fragment receives a new outer bundle whose "extra_bundle" entry is the position
            // bundle built in initViews; for position 2 that inner bundle holds 2 under the same
            // key.
            args.putBundle("extra_bundle", fragmentItems.get(position).getArguments());
            // Every target class must extend BaseFragment, or this cast fails when the page is
            // first built.
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(this.context, fragmentItems.get(position).getTargetClass().getName(), args);
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page fragment is removed in its own transaction before the base adapter detaches
            // it.
            FragmentTransaction fragmentTransaction = (((Fragment) object).getFragmentManager()).beginTransaction();
            fragmentTransaction.remove((Fragment) object);
            fragmentTransaction.commit();
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The label is upper-cased for the tab; the Chinese labels have no case, so they come
            // out unchanged.
            return statuses[position].toString().toUpperCase();
        }
    }
}
