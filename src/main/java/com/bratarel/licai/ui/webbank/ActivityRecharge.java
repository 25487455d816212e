/*
 * Shows a two-tab recharge screen and keeps the header balance and the fast-recharge page in step
 * with results that come back from started screens. initViews fills the header with the user's
 * balance formatted to two decimals. setupTabs builds one FragmentArgs per page and hands them to
 * RechargePagerAdapter. Whenever the adapter creates or reattaches a fast-recharge page, it stores
 * it in fastRechargeFragment. onActivityResult then uses that reference to reload the preview or
 * to forward a result. Tab titles come from pageTypes by position, so the two lists must stay in
 * the same order.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.Fragment_Fast_Recharge;
import com.bratarel.licai.fragment.Fragment_Transfer_Recharge;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.chart.BaseFragment.FragmentArgs;
import app.util.NumberFormatter;

import java.util.ArrayList;

/**
 * 充值类
 */
public class ActivityRecharge extends Activity_tablayout_base {
    /**
     * Index-aligned with the tabs list built in setupTabs: position 0 gets KSCZ's label, position
     * 1 gets ZZCZ's, and getPageTitle fails with an out-of-bounds index if there are more tabs
     * than entries here.
     */
    public RechargeType[] pageTypes = {RechargeType.KSCZ, RechargeType.ZZCZ};
    public TextView balanceView;
    /**
     * Null until the adapter creates or reattaches the first page, and reassigned each time that
     * happens, so it always points at the latest instance.
     */
    public Fragment_Fast_Recharge fastRechargeFragment;

    @Override
    public void initViews() {
        super.initViews();
        setupBackButton();
        setTitleText("充值");
        balanceView = (TextView) findViewById(R.id.balance);
        // Reads balamount from the application's user info, so that must already be loaded when
        // this screen opens.
        String balanceText = NumberFormatter.formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().balamount);
        balanceView.setText(balanceText);
    }

    @Override
    public void onInit() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 104 reloads the preview only on RESULT_OK; requests 112 and 111 below ignore
        // resultCode and look only at the WebData bundle.
        if (requestCode == 104 &&
                resultCode == RESULT_OK) {
            if (null != fastRechargeFragment) {
                fastRechargeFragment.loadPreview();
            }
        }
        if (requestCode == 112) {
            Bundle webData = null;
            if (data != null){
                webData = data.getBundleExtra("WebData");
            }
            // The result is forwarded to the fragment only when WebData carries message 100; a
            // missing intent or bundle is dropped silently.
            if (webData != null && webData.getInt("message") == 100) {
                if (null != fastRechargeFragment) {
                    fastRechargeFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        if (requestCode == 111) {
            Bundle bd = null;
            if (data != null) {
                bd = data.getBundleExtra("WebData");
            }
            if (bd != null) {
                if (bd.getInt("message") == 100) {
                    if (null != fastRechargeFragment) {
                        fastRechargeFragment.loadPreview();
                    }
                }
            }
        }
    }


    @Override
    public void setupTabs() {
        tabs = new ArrayList<>();

        FragmentArgs item1 = new FragmentArgs();
        item1.setTargetClass(Fragment_Fast_Recharge.class);
        item1.setArguments(new Bundle());
        tabs.add(item1);

        FragmentArgs item2 = new FragmentArgs();
        item2.setTargetClass(Fragment_Transfer_Recharge.class);
        item2.setArguments(new Bundle());
        tabs.add(item2);

        // A limit equal to the tab count (2) keeps both pages alive while the user switches tabs,
        // so fastRechargeFragment normally stays attached.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new RechargePagerAdapter(getSupportFragmentManager(), this, tabs, pageTypes));
        // Setting the adapter here is what lets createTabView read titles through
        // viewPager.getAdapter(), so tab views must not be built before this.
        viewPager.setCurrentItem(0);
    }

    @Override
    public View createTabView(int position, boolean curtab, boolean isIndicatorVisible) {
        View tab = LayoutInflater.from(this).inflate(R.layout.tabpager_head_item, null);
        TextView tv = (TextView) tab.findViewById(R.id.tv_tab);
        // The circle image is shown or removed entirely with GONE, so a hidden indicator takes no
        // space in the tab.
        if (isIndicatorVisible)
            tab.findViewById(R.id.img_cricle).setVisibility(View.VISIBLE);
        else
            tab.findViewById(R.id.img_cricle).setVisibility(View.GONE);
        tv.setText(viewPager.getAdapter().getPageTitle(position));
        return tab;
    }

    @Override
    public String getPageName() {
        return "4.3充值";
    }

    /**
     * Serves pages from a snapshot of the tab list and records each fast-recharge page back into
     * the enclosing activity.
     */
    public class RechargePagerAdapter extends FragmentPagerAdapter {
        public ArrayList<FragmentArgs> items;
        public Context context;
        public int count;
        public RechargeType[] pageTypes;

        public RechargePagerAdapter(FragmentManager fm, Context c, ArrayList<FragmentArgs> items, RechargeType[] pageTypes) {
            super(fm);
            context = c;
            this.items = items;
            // The count is taken once here; adding to items later does not change getCount.
            this.count = items.size();
            this.pageTypes = pageTypes;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int i) {
            // Builds the page by class name with the arguments Bundle from its FragmentArgs; the
            // cast requires every target class to extend BaseFragment.
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, items.get(i).getTargetClass().getName(), items.get(i).getArguments());
            // getItem runs only when no fragment exists yet for a position. The null checks in
            // onActivityResult cover the case where the page has not been instantiated.
            if (fragment instanceof Fragment_Fast_Recharge) {
                fastRechargeFragment = (Fragment_Fast_Recharge) fragment;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fg = (Fragment) object;
            // Removing the fragment, not just detaching it, means a later visit to this position
            // goes through getItem again and builds a new instance.
            FragmentTransaction trans = fg.getFragmentManager().beginTransaction();
            trans.remove(fg);
            trans.commitAllowingStateLoss();

            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass hands back a fragment already held by the FragmentManager, for
            // example after a restore, without calling getItem, so the reference is captured here
            // as well.
            BaseFragment ret = (BaseFragment) super.instantiateItem(container, position);
            if (ret instanceof Fragment_Fast_Recharge) {
                fastRechargeFragment = (Fragment_Fast_Recharge) ret;
            }
            return ret;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 0 gives "快速充值"; upper-casing leaves Chinese text unchanged.
            return pageTypes[position].toString().toUpperCase();
        }
    }

    /**
     * 充值类型
     */
    public enum RechargeType {
        /**
         * Each constant carries the label that toString returns and the tab strip shows.
         */
        KSCZ("快速充值"),
        ZZCZ("转账充值");

        public final String label;

        RechargeType(String string) {
            label = string;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
