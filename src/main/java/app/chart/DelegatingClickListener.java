package app.chart;

import android.view.View;

/**
 * Forwards every click to RedBagListFragment.requestCouponWithdraw, ignoring which view was clicked.
 */
public class DelegatingClickListener implements View.OnClickListener {
    public final RedBagListFragment navigator;

    public DelegatingClickListener(RedBagListFragment navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        navigator.requestCouponWithdraw();
    }
}
