/*
 * Positive-button handler for the withdrawal dialog. If the fragment's activity is the red bag tab
 * activity, it sets that activity's result to code 102 with no data; otherwise the click does
 * nothing.
 */
package app.chart;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;

public class RedBagTabClickListener implements View.OnClickListener {
    public final CouponWithdrawCallback couponCallback;

    public RedBagTabClickListener(CouponWithdrawCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = couponCallback.fragment.getActivity();
        if (activity != null && activity instanceof Activity_My_RebBag_Tab) {
            ((Activity_My_RebBag_Tab) activity).setActivityResult(new Activity_base.ActivityResult(102, null));
        }
    }
}
