/*
 * Shows redeem records under two tabs, one for each redeem state, each tab a fragment that
 * receives the project id from the intent. onInit sets the layout; initViews sets the title and
 * back button and hides the month selector. setupTabs builds the fragment descriptors in tab order
 * and hands them to RedeemTabAdapter together with tabTypes. tabTypes gives the titles, so its
 * order must match the descriptors: index 0 is the in-progress fragment, index 1 the finished one.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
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
import app.chart.BaseFragment.FragmentArgs;
import app.chart.RedeemedRecordFragment;
import app.chart.RedeemingRecordFragment;

import java.util.ArrayList;

public class ActivityLianShengRedeemRecord extends Activity_tablayout_base {
  public static enum RedeemStatusTab {
    RMB("债转中"),
    LIANDOU("债转成功");

    public final String label;

    RedeemStatusTab(String label_) {
      this.label = label_;
    }

    @Override
    public String toString() {
      return label;
    }
  }

  /**
   * Same length and order as the list built in setupTabs; getPageTitle indexes this array by page
   * position.
   */
  public RedeemStatusTab[] tabTypes = {RedeemStatusTab.RMB, RedeemStatusTab.LIANDOU};

  @Override
  public void initViews() {
    super.initViews();
    setTitleText("债转转出记录");
    setupBackButton();
    findViewById(R.id.Layout_selectedMonth).setVisibility(View.GONE);
  }

  @Override
  public void onInit() {
    setContentView(R.layout.activity_interventional_financing_record2);
  }

  @Override
  public void setupTabs() {
    // Defaults to 0 when the extra is absent; both fragments receive the same value under
    // "extra_bundle".
    long projectId = this.getIntent().getLongExtra("projectId", 0);
    tabs = new ArrayList<FragmentArgs>();
    FragmentArgs frag1Params = new FragmentArgs();
    frag1Params.setTargetClass(RedeemingRecordFragment.class);
    Bundle bundle1 = new Bundle();
    bundle1.putLong("extra_bundle", projectId);
    frag1Params.setArguments(bundle1);
    tabs.add(frag1Params);
    FragmentArgs frag2Params = new FragmentArgs();
    frag2Params.setTargetClass(RedeemedRecordFragment.class);
    Bundle bundle2 = new Bundle();
    bundle2.putLong("extra_bundle", projectId);
    frag2Params.setArguments(bundle2);
    tabs.add(frag2Params);
    // With a limit equal to the tab count (2), both pages stay created once the pager has built
    // them.
    viewPager.setOffscreenPageLimit(tabs.size());
    viewPager.setAdapter(new RedeemTabAdapter(getSupportFragmentManager(), this, tabs, tabTypes));
    // Selects the first tab, the in-progress list, on open.
    viewPager.setCurrentItem(0);
  }

  @Override
  public String getPageName() {
    return "4.5.1.2.3债转转出记录";
  }

  /**
   * Builds each page as a new fragment from its descriptor; count is fixed when the adapter is
   * built, so tabs added later are not shown.
   */
  public class RedeemTabAdapter extends FragmentPagerAdapter {
    public int count;
    public Context context;
    public ArrayList<FragmentArgs> fragmentInfos;
    public RedeemStatusTab[] tabTypes;

    public RedeemTabAdapter(FragmentManager fm, Context context_, ArrayList<FragmentArgs> fragmentInfos_, RedeemStatusTab[] tabTypes) {
      super(fm);
      this.context = context_;
      this.fragmentInfos = fragmentInfos_;
      this.count = fragmentInfos_.size();
      this.tabTypes = tabTypes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      Fragment fragment = (Fragment) object;
      // The fragment is removed in its own transaction before the base class detaches it, so a
      // destroyed page is rebuilt through getItem and not just reattached.
      FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
      trans.remove(fragment);
      trans.commitAllowingStateLoss();
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return count;
    }

    @Override
    public Fragment getItem(int position) {
      BaseFragment fragmentTarget = null;
      // Instantiates by class name with the descriptor's arguments, so each page receives its
      // Bundle as fragment arguments.
      fragmentTarget = (BaseFragment) Fragment.instantiate(context, fragmentInfos.get(position).getTargetClass().getName(), fragmentInfos.get(position).getArguments());
      return fragmentTarget;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Upper-casing does not change the Chinese labels; a position beyond tabTypes throws.
      return tabTypes[position].toString().toUpperCase();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return (BaseFragment) super.instantiateItem(container, position);
    }
  }
}
