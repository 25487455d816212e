/*
 * Base class for tabbed pages. initViews, run by setContentView, clears tabs, finds the pager and
 * tab layout, and lets the subclass's setupTabs prepare the pages. It then links the tab layout to
 * the pager and replaces each tab's view with an inflated mytabview. Layouts must contain
 * id_viewPager and id_tablayout, and the pager must have an adapter by the time customizeTabs
 * runs, because each tab's title is read from it.
 */
package com.bratarel.licai.ui;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.chart.BaseFragment;
import app.ui.listener.TabPageChangeListener;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 带TabLayout的Activity基类
 */
public abstract class Activity_tablayout_base extends Activity_base {
    /**
     * Cleared at the start of initViews, so each pass rebuilds the list in setupTabs without
     * keeping old entries.
     */
    public ArrayList<BaseFragment.FragmentArgs> tabs = new ArrayList<>();
    /** 设置当前的 tabLayout 和 viewPager */
    public TabLayout tabLayout;
    public CustomViewPager viewPager;

    //-----------------------------实现-----------------------------

    /**
     * 初始化 tab 页面
     */
    public abstract void setupTabs();


    /**
     * 根据pager position 生成对应tab的自定义视图
     *
     * @param pagerPos 页面位置
     * @param height   是否为第一个tab
     * @param margin   是否为最后一个tab
     * @return tab视图
     */
    public View createTabView(int pagerPos, boolean height, boolean margin) {
        // Inflated with no parent; the label is the pager adapter's page title at the same
        // position, for example the title of page 2 for pagerPos 2.
        View tabView = LayoutInflater.from(this).inflate(R.layout.mytabview, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tabTextView);

        textView.setText(viewPager.getAdapter().getPageTitle(pagerPos));

        return tabView;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        tabs.clear();
        viewPager = (CustomViewPager) findViewById(R.id.id_viewPager);
        tabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        setupTabs();
        // The page-change listener is given this activity and is attached before the tab layout is
        // linked to the pager.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);
        //  目的在于构建tab布局.
        customizeTabs();
    }

    /**
     * 为每个tab设置自定义视图
     */
    public void customizeTabs() {
        for (int i = 0;i < tabLayout.getTabCount(); i ++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View mView;
            // The first tab's view starts out selected, which matches the pager's default starting
            // page 0.
            if (i == 0) {
                mView = this.createTabView(i, true, false);
                mView.setSelected(true);
            } else if (i == tabLayout.getTabCount() -1) {
                mView = this.createTabView(i, false, true);
            } else {
                mView = this.createTabView(i, false, false);
            }
            tab.setCustomView(mView);
        }
    }

    public interface PageReadyCallback {
        void onReady();
    }
}
