package com.bratarel.licai.ui.widget;

import android.database.DataSetObserver;

/**
 * Data observer to track change in the pager adapter from viewPager.getAdapter
 */
class PagerDataObserver extends DataSetObserver {
    final TabPageIndicatorWithMessageNumber tabIndicator;

    PagerDataObserver(TabPageIndicatorWithMessageNumber tabIndicator) {
        this.tabIndicator = tabIndicator;
    }

    /**
     * A data change rebuilds every tab, while invalidation only rewrites titles in place.
     */
    @Override
    public void onChanged() {
        tabIndicator.populateTabs();
    }

    @Override
    public void onInvalidated() {
        tabIndicator.updateTabTitles();
    }
}
