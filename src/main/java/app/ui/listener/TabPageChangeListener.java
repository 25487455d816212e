/*
 * Tells the newly selected page of an Activity_tablayout_base ViewPager that it is shown, by
 * calling onReady on pages that implement PageReadyCallback.
 */
package app.ui.listener;

import android.support.v4.view.ViewPager;

import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Activity_tablayout_base tabLayout;

    public TabPageChangeListener(Activity_tablayout_base layout) {
        this.tabLayout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter's instantiateItem supplies the page object. Every page must be a
        // BaseFragment or the cast throws, and pages without PageReadyCallback are passed over.
        BaseFragment fragment = (BaseFragment) tabLayout.viewPager.getAdapter().instantiateItem(tabLayout.viewPager, position);
        if (fragment != null && fragment instanceof Activity_tablayout_base.PageReadyCallback) {
            ((Activity_tablayout_base.PageReadyCallback) fragment).onReady();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
