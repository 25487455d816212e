/*
 * Lists loan listings on two tabs. Both tabs are served by the same list fragment and told apart
 * only by an integer argument. setupTabs builds the argument list, pairs it by position with the
 * tab labels in tabs2, and hands both to the inner pager adapter. The adapter creates each page
 * from its class name and arguments. The repayment type from the launching intent is kept on the
 * activity and exposed through getRepaymentType.
 */
package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.invest.riseplan.ManifestItemFragment;

import java.util.ArrayList;

public class ProjectListActivity extends Activity_tablayout_base {

    /**
     * Order matters: entry i labels the fragment built i-th in setupTabs, so CYZ titles argument 0
     * and SHZ titles argument 1.
     */
    public ProjectTab[] tabs2 =new ProjectTab[]{
            ProjectTab.CYZ,
            ProjectTab.SHZ
    };

    public enum ProjectTab {
        CYZ("新标"),
        SHZ("债权转让标");
        /**
         * Shown as the tab title through toString.
         */
        public final String label;

        ProjectTab(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public int startPage = 0;
    public int repaymentType;

    @Override
    public String getPageName() {
        return "1.2.2借款标的";
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("借款标的");
        setupBackButton();
    }

    @Override
    public void onInit() {
        setContentView(R.layout.activity_project_list);
    }

    @Override
    public void setupTabs() {
        // A missing extra leaves -1.
        repaymentType = getIntent().getIntExtra("extra_key_repayment_type", -1);

        tabs = new ArrayList<>();

        BaseFragment.FragmentArgs fragmentArgsReleased = new BaseFragment.FragmentArgs();
        fragmentArgsReleased.setTargetClass(ManifestItemFragment.class);
        Bundle bundleReleased = new Bundle();
        // The extra_bundle value is the only difference between the two pages.
        bundleReleased.putInt("extra_bundle", 0);
        fragmentArgsReleased.setArguments(bundleReleased);
        tabs.add(fragmentArgsReleased);

        BaseFragment.FragmentArgs fragmentArgsRaiseFinished = new BaseFragment.FragmentArgs();
        fragmentArgsRaiseFinished.setTargetClass(ManifestItemFragment.class);
        Bundle bundleRaiseFinished = new Bundle();
        bundleRaiseFinished.putInt("extra_bundle", 1);
        fragmentArgsRaiseFinished.setArguments(bundleRaiseFinished);
        tabs.add(fragmentArgsRaiseFinished);

        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new ProjectListPagerAdapter(getSupportFragmentManager(), this, tabs, tabs2));

        // With startPage at its initial 0, this opens the first tab 50 ms after setup.
        new Handler().postDelayed(() -> {
            viewPager.setCurrentItem(startPage);
        }, 50);
    }

    public int getRepaymentType(){
        return  repaymentType;
    }

    public class ProjectListPagerAdapter extends FragmentPagerAdapter {

        public Context context;
        public ArrayList<BaseFragment.FragmentArgs> items;
        public int count;

        public ProjectTab[] titles;

        public ProjectListPagerAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment.FragmentArgs> items, ProjectTab[] titles) {
            super(fm);
            this.context = context;
            this.items = items;
            // The count is fixed when the adapter is built, so entries added to items later do not
            // add pages.
            this.count = items.size();
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment is removed through its own manager, rather than only detached as the
            // base adapter does, and the removal may be committed after state is saved.
            Fragment fragment = ((Fragment) object);
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(fragment);
            trans.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Fragment getItem(int position) {
            // The cast requires every target class to extend BaseFragment. The page is built from
            // the stored class name and arguments at the same position.
            BaseFragment result = (BaseFragment) Fragment.instantiate(context, items.get(position).getTargetClass().getName(), items.get(position).getArguments());
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toUpperCase leaves the Chinese labels unchanged, so CYZ shows as 新标.
            return titles[position].toString().toUpperCase();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Same BaseFragment cast as getItem, applied to the page the base adapter returns.
            return (BaseFragment) super.instantiateItem(container, position);
        }
    }

}
