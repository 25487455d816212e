/*
 * Posted task that centers a tab in the indicator's scroll area. Unless a page scroll is in
 * progress, it also snaps the indicator bar to that tab.
 */
package com.bratarel.licai.ui.widget;

import android.view.ViewGroup;

class TabScrollRunnable implements Runnable {
    final TabPageIndicatorWithMessageNumber tabIndicator;
    final ViewGroup tabView;

    TabScrollRunnable(TabPageIndicatorWithMessageNumber tabIndicator, ViewGroup tabView) {
        this.tabIndicator = tabIndicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        if (!tabIndicator.scrolling) {
            tabIndicator.setIndicatorBounds(tabView.getLeft(), tabView.getWidth());
        }
        // The scroll target centers the tab: a tab with a left of 400 and a width of 100, in a
        // view 300 wide, gives 300 plus the left padding.
        tabIndicator.smoothScrollTo(tabView.getLeft() - (tabIndicator.getWidth() - tabView.getWidth()) / 2 + tabIndicator.getPaddingLeft(), 0);
        tabIndicator.scrollRunnable = null;
    }
}
