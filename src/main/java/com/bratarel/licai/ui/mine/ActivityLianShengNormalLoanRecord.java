/*
 * Shows lending records as two pager tabs, in progress and finished. setupTabs reads the project
 * id and a flag from the intent and picks one of two fragment classes per tab from that flag. It
 * hands the tab specs and the statuses array to LoanRecordPagerAdapter, where position i takes its
 * content from tab spec i and its title from statuses entry i. The adapter records each fragment
 * it creates, so onActivityResult can forward results to the fragment on screen.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.chart.InvestmentRecordsFragment;
import app.chart.LoaningRecordsFragment;
import app.chart.LoanedRecordFragment;
import app.chart.LoaningRecordFragment;
import app.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityLianShengNormalLoanRecord extends Activity_tablayout_base {
  /**
   * Index order fixes the tab titles: position 0 is "出借中" and position 1 is "出借结束". The array
   * needs at least as many entries as there are tabs.
   */
  public LoanStatus[] statuses = new LoanStatus[]{LoanStatus.RMB, LoanStatus.LIANDOU};
  /**
   * Set from the "extra_key_is_liandingtou" extra in setupTabs; it selects the fragment classes
   * for both tabs.
   */
  public boolean isLianDingTou = false;

  @Override
  public void initViews() {
    super.initViews();

    setTitleText("出借记录");
    setupBackButton();

    // This screen has no filter, so the shared tab layout's filter button is hidden.
    findViewById(R.id.filter_button).setVisibility(View.GONE);
  }

  @Override
  public void onInit() {
    // Uses the shared sliding-tab layout.
    setContentView(R.layout.slide_tab_layout);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a result with request code 2000 is forwarded, and only when the current page holds a
    // LoaningRecordsFragment. getFragment may return null, and the check below handles that.
    Fragment fragment = ((LoanRecordPagerAdapter) viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
    if (fragment != null && requestCode == 2000 && fragment instanceof LoaningRecordsFragment) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public enum LoanStatus {
    RMB("出借中"), LIANDOU("出借结束");
    public final String label;

    /**
     * The label is what toString returns, so it becomes the pager title.
     */
    LoanStatus(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }

  /**
   * 设置Pager列表
   */
  @Override
  public void setupTabs() {
    // Missing extras default to project id 0 and the non-LianDingTou fragment classes.
    long projectId = getIntent().getLongExtra("projectId", 0L);
    isLianDingTou = getIntent().getBooleanExtra("extra_key_is_liandingtou", false);
    tabs = new ArrayList<>();

    BaseFragment.FragmentArgs tab1 = new BaseFragment.FragmentArgs();
    if (!isLianDingTou) {
      tab1.setTargetClass(LoaningRecordFragment.class);
    } else {
      tab1.setTargetClass(LoaningRecordsFragment.class);
    }
    Bundle args1 = new Bundle();
    // Each tab gets its own Bundle carrying the project id under "extra_bundle".
    args1.putLong("extra_bundle", projectId);
    tab1.setArguments(args1);
    tabs.add(tab1);

    BaseFragment.FragmentArgs tab2 = new BaseFragment.FragmentArgs();
    if (!isLianDingTou) {
      tab2.setTargetClass(LoanedRecordFragment.class);
    } else {
      tab2.setTargetClass(InvestmentRecordsFragment.class);
    }
    Bundle args2 = new Bundle();
    args2.putLong("extra_bundle", projectId);
    tab2.setArguments(args2);
    tabs.add(tab2);

    // The limit equals the tab count (2), so both pages stay alive when switching.
    viewPager.setOffscreenPageLimit(tabs.size());
    viewPager.setAdapter(new LoanRecordPagerAdapter(getSupportFragmentManager(), this, tabs, statuses));
    viewPager.setCurrentItem(0);//始终显示出借中
  }

  @Override
  public String getPageName() {
    return "4.5.1.2.3出借记录";
  }

  public class LoanRecordPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments in the order getItem created them; getFragment indexes this list by position.
     */
    public List<BaseFragment> fragments;

    public ArrayList<BaseFragment.FragmentArgs> tabSpecs;
    public Context context;
    public int count;
    public LoanStatus[] statuses;

    public LoanRecordPagerAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment.FragmentArgs> tabSpecs, LoanStatus[] statuses) {
      super(fm);
      this.context = context;
      this.tabSpecs = tabSpecs;
      // The page count is fixed at construction, so later changes to tabSpecs do not change it.
      count = tabSpecs.size();
      this.statuses = statuses;
      this.fragments = new ArrayList<>();
    }

    public BaseFragment getFragment(int position) {
      // Returns null before any page exists or for a position past the fragments created so far.
      if (ListUtil.isEmpty(fragments)) {
        return null;
      }
      if (position >= fragments.size()) {
        return null;
      }
      return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (BaseFragment) super.instantiateItem(container, position);
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the fragment in its own transaction, allowing state loss, before the base class
      // handles it, so a destroyed page is removed rather than kept.
      Fragment fragment = (Fragment) object;
      FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
      transaction.remove(fragment);
      transaction.commitAllowingStateLoss();
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return count;
    }

    @Override
    public Fragment getItem(int position) {
      // Builds the fragment from the tab's class name and arguments and records it, so each
      // getItem call adds one entry.
      BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, tabSpecs.get(position).getTargetClass().getName(), tabSpecs.get(position).getArguments());
      fragments.add(fragment);
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Upper-casing leaves the Chinese labels unchanged; position indexes statuses directly.
      return statuses[position].toString().toUpperCase();
    }
  }

}
