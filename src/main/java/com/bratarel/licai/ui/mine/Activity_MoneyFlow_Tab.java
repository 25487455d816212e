/*
 * Cash-flow screen with two pages of MoneyFlowFragment, one per currency type, and a filter panel
 * opened by the title-bar button. Choosing all, income or expense in the panel calls showFlowType.
 * showFlowType closes the panel, retitles the screen and posts a FilterEvent on the default
 * EventBus with index 0, 1 or 2. The fragments are never called directly, so any page that should
 * react must listen on that bus. The panel's state lives only in its visibility and the button
 * text: the back key and the mask close it through the button's toggle, and the option buttons
 * close it directly.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.chart.MoneyFlowFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class Activity_MoneyFlow_Tab extends Activity_tablayout_base
{
    /**
     * Carries the chosen filter as posted by showFlowType: 0 for all, 1 for income, 2 for expense.
     */
    public static class FilterEvent
    {
        public int index;

        public FilterEvent(int index)
        {
            this.index = index;
        }
    }
    /**
     * Currency whose label titles a tab; a label passes unchanged through toString.
     */
    public enum CurrencyType
    {
        RMB("人民币"),  LIANDOU("联豆");
        public final String label;
        private CurrencyType(String lable)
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
     * Entry i titles tab i: tab 0 shows RMB's label and tab 1 shows LIANDOU's.
     */
    public CurrencyType[] currencyTypes = new CurrencyType[]{ CurrencyType.RMB, CurrencyType.LIANDOU};
    public Button filterButton;
    public View filterPanel;
    @Override
    public void initViews()
    {
        super.initViews();
        setTitleText("资金流水");
        setupBackButton();
        initFilterPanel();
    }

    @Override
    public void onInit()
    {
        // initFilterPanel looks up its panel, mask and button in this layout.
        setContentView(R.layout.activity_tabhost_filter_base);
    }
    @Override
    public boolean onKeyDown(int key, KeyEvent event)
    {
        // back closes the open filter panel first
        if(key == KeyEvent.KEYCODE_BACK)
        {
            // The key is consumed only when the panel is showing and the button exists; otherwise
            // the base class handles it. performClick goes through the toggle, so the button text
            // is reset as well.
            if(filterPanel != null && filterPanel.getVisibility() == View.VISIBLE)
            {
                if(filterButton != null)
                {
                    filterButton.performClick();
                    return true;
                }
            }
        }
        return super.onKeyDown(key, event);
    }
    @Override
    public void setupTabs()
    {
        // Both pages use the same fragment class and differ only by "extra_bundle": 1 for the
        // first tab and 2 for the second.
        tabs = new ArrayList<BaseFragment.FragmentArgs>();
        BaseFragment.FragmentArgs fragmentArgs;

        fragmentArgs = new BaseFragment.FragmentArgs();
        fragmentArgs.setTargetClass(MoneyFlowFragment.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("extra_bundle", 1);
        fragmentArgs.setArguments(bundle2);
        tabs.add(fragmentArgs);

        fragmentArgs = new BaseFragment.FragmentArgs();
        fragmentArgs.setTargetClass(MoneyFlowFragment.class);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("extra_bundle", 2);
        fragmentArgs.setArguments(bundle3);
        tabs.add(fragmentArgs);
        // A limit equal to the tab count keeps both fragments alive while switching pages.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new FlowPagerAdapter(getSupportFragmentManager(), this, tabs,currencyTypes));
        viewPager.setCurrentItem(0);
    }
    /**
     * Turns the button into a toggle between an open panel (text "取消") and a closed one (text
     * "筛选"). It also wires the three filter options, with "all" marked at start.
     */
    public final void initFilterPanel()
    {
        filterPanel = findViewById(R.id.panel_invest_filter);
        filterButton = (Button)findViewById(R.id.btn_action);
        filterButton.setText("筛选");
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only GONE counts as closed; VISIBLE or INVISIBLE both take the closing branch.
                if(filterPanel.getVisibility() == View.GONE)
                {
                    filterPanel.setVisibility(View.VISIBLE);
                    filterButton.setText("取消");
                }
                else
                {
                    filterPanel.setVisibility(View.GONE);
                    filterButton.setText("筛选");
                }
            }
        });

        // Tapping the mask acts as pressing the button, which closes the open panel.
        findViewById(R.id.panel_invest_filter_fakemask).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                filterButton.performClick();
            }
        });

        // Check marks for the three options; each click handler leaves exactly one visible,
        // matching the last choice.
        final ImageView cur0 = (ImageView) findViewById(R.id.cur_0);
        final ImageView cur1 = (ImageView) findViewById(R.id.cur_1);
        final ImageView cur2 = (ImageView) findViewById(R.id.cur_2);

        cur0.setVisibility(View.VISIBLE);
        cur1.setVisibility(View.GONE);
        cur2.setVisibility(View.GONE);

        findViewById(R.id.btn_panel_filter_all).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showFlowType(0);
                cur0.setVisibility(View.VISIBLE);
                cur1.setVisibility(View.GONE);
                cur2.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.btn_panel_filter_in).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showFlowType(1);
                cur0.setVisibility(View.GONE);
                cur1.setVisibility(View.VISIBLE);
                cur2.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.btn_panel_filter_out).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showFlowType(2);
                cur0.setVisibility(View.GONE);
                cur1.setVisibility(View.GONE);
                cur2.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Indices 1 and 2 add a suffix to the title. A value other than 0, 1 or 2 keeps the current
     * title but is still posted.
     */
    public void showFlowType(int idx)
    {
        filterPanel.setVisibility(View.GONE);
        filterButton.setText("筛选");
        if(idx == 0)
        {
            setTitleText("资金流水");
        }
        else if(idx == 2)
        {
            setTitleText("资金流水-支出");
        }
        else if(idx == 1)
        {
            setTitleText("资金流水-收入");
        }
        FilterEvent e = new FilterEvent(idx);
        EventBus.getDefault().post(e);
    }
    @Override
    public String getPageName()
    {
        return "4.11资金流水";
    }
    /**
     * Pager adapter that builds each page from its FragmentArgs and titles it from currencyTypes
     * by position.
     */
    public class FlowPagerAdapter extends FragmentPagerAdapter
    {
        public Context context;
        public int count;
        public ArrayList<BaseFragment.FragmentArgs> tabs;
        public CurrencyType[] currencyTypes;

        public FlowPagerAdapter(FragmentManager fm, Context context,ArrayList<BaseFragment.FragmentArgs> tabs,CurrencyType[] currencyTypes)
        {
            super(fm);
            this.context = context;
            this.tabs = tabs;
            // The count is fixed here, so tabs added to the list later are never paged.
            this.count = tabs.size();
            this.currencyTypes = currencyTypes;
        }


        /**
         * The fragment is removed from its manager rather than only detached, so revisiting the
         * page makes getItem build a new one. commitAllowingStateLoss lets this run even after the
         * activity's state has been saved.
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
         * Instantiates the tab's class by name with the tab's Bundle as its arguments, so the
         * fragment reads "extra_bundle" directly from them.
         */
        @Override
        public Fragment getItem(int position)
        {
            return (BaseFragment) Fragment.instantiate(context, tabs.get(position).getTargetClass().getName(), tabs.get(position).getArguments());
        }

        /**
         * toUpperCase leaves these Chinese labels as they are.
         */
        @Override
        public CharSequence getPageTitle(int position)
        {
            return this.currencyTypes[position].toString().toUpperCase();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            return fragment;
        }
    }
}
