/*
 * "My red packets" screen with four pages of RedBagListFragment, one per packet status, and a
 * title-bar button that opens the total-earnings screen. setupTabs reads the requested tab from
 * the "index" extra into selectedIndex and builds the four pages. It then posts
 * RebBagTabSwitchTask with this activity after 500 ms on a Handler of the calling thread. Page
 * titles come from statuses by position, and back always leaves through finishWithResult.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.chart.RedBagListFragment;
import app.mine.listeners.RebBagTabSwitchTask;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Activity_My_RebBag_Tab extends Activity_tablayout_base
{
    /**
     * Tab titles in page order: transferable, not activated, transferred out, expired.
     */
    public enum RebBagStatus
    {
        ACTIVATION("可转出"),
        PROGRESS("未激活"),
        BUTTONS("已转出"),
        FAB("已过期");
        public final String label;
        private RebBagStatus(String lable)
        {
            this.label = lable;
        }

        @Override
        public String toString()
        {
            return label;
        }
    }
    /**
     * Entry i titles tab i, so reordering this array moves the titles but not the status codes the
     * fragments receive.
     */
    public RebBagStatus[] statuses = new RebBagStatus[] { RebBagStatus.ACTIVATION, RebBagStatus.PROGRESS, RebBagStatus.BUTTONS, RebBagStatus.FAB};
    /**
     * Read from the "index" extra in setupTabs, and 0 when absent; the delayed switch task is
     * handed this activity.
     */
    public int selectedIndex;

    @Override
    public void initViews()
    {
        super.initViews();
        // Records a browse analytics event each time the views are set up.
        MobclickAgent.onEvent(getApplicationContext(), "Browse_MyRebBag");

        setTitleText("我的红包");
        setupBackButton();
        showButton("累计红包奖励", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(view.getContext(), ActivityMyRedbagTotalIncome.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onInit()
    {
        setContentView(R.layout.activity_tab_base);
    }

    @Override
    public void onBackPressed()
    {
        // Replaces the default back handling, so the screen always closes through
        // finishWithResult.
        this.finishWithResult();
    }

    @Override
    public void setupTabs()
    {
        // The tabs list is not created here, so the inherited list must already exist when
        // setupTabs runs.
        selectedIndex = getIntent().getIntExtra("index", 0);
        BaseFragment.FragmentArgs fm;

        // "extra_bundle" codes by tab position are 1, 0, 3, 2, so page order differs from code
        // order.
        fm = new BaseFragment.FragmentArgs();
        fm.setTargetClass(RedBagListFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extra_bundle", 1);
        fm.setArguments(bundle1);
        tabs.add(fm);

        fm = new BaseFragment.FragmentArgs();
        fm.setTargetClass(RedBagListFragment.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("extra_bundle", 0);
        fm.setArguments(bundle2);
        tabs.add(fm);

        fm = new BaseFragment.FragmentArgs();
        fm.setTargetClass(RedBagListFragment.class);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("extra_bundle", 3);
        fm.setArguments(bundle4);
        tabs.add(fm);

        fm = new BaseFragment.FragmentArgs();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("extra_bundle", 2);
        fm.setArguments(bundle3);
        fm.setTargetClass(RedBagListFragment.class);
        tabs.add(fm);
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new RebBagPagerAdapter(getSupportFragmentManager(), this, tabs,statuses));

        // switch to the requested tab once the pager is laid out
        new Handler().postDelayed(new RebBagTabSwitchTask(this), 500);
    }
    /**
     * Pager adapter for the four status pages; its count is fixed when it is built.
     */
    public class RebBagPagerAdapter extends FragmentPagerAdapter
    {
        public Context context;
        public int count;
        public ArrayList<BaseFragment.FragmentArgs> tabs;
        public RebBagStatus[] statuses;

        public RebBagPagerAdapter(FragmentManager fm, Context context,ArrayList<BaseFragment.FragmentArgs> tabs,RebBagStatus[] statuses)
        {
            super(fm);
            this.context = context;
            this.tabs = tabs;
            this.count = tabs.size();
            this.statuses = statuses;
        }

        /**
         * The fragment is removed rather than only detached, so getItem builds a new one when the
         * page returns. commitAllowingStateLoss lets this run after the state has been saved.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            Fragment item = (Fragment) object;
            FragmentTransaction transaction = item.getFragmentManager().beginTransaction();
            transaction.remove(item);
            transaction.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount()
        {
            return this.count;
        }

        /**
         * The tab's Bundle is nested inside a new Bundle under "extra_bundle". The first tab's
         * fragment therefore receives arguments whose "extra_bundle" is itself a Bundle holding
         * "extra_bundle" = 1, not the int directly.
         */
        @Override
        public Fragment getItem(int position)
        {
            Bundle bundle = new Bundle();
            bundle.putBundle("extra_bundle", tabs.get(position).getArguments());
            return (BaseFragment) Fragment.instantiate(context, tabs.get(position).getTargetClass().getName(), bundle);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return statuses[position].toString().toUpperCase();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            return fragment;
        }
    }
    @Override
    public String getPageName()
    {
        return "4.7我的红包";
    }
}
