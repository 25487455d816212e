/*
 * Sends a debounced click from the redeem screen to HandleClick, where ButterKnife's base class
 * ignores taps made while an earlier click is still being handled.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengRedeem;
import com.bratarel.licai.ui.mine.ActivityLianShengRedeem_ViewBinding;

public class RedeemHandleClickListener extends DebouncingOnClickListener {
    public final ActivityLianShengRedeem_ViewBinding binding;
    public final ActivityLianShengRedeem redeem;

    public RedeemHandleClickListener(ActivityLianShengRedeem_ViewBinding binding, ActivityLianShengRedeem redeem) {
        this.binding = binding;
        this.redeem = redeem;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is handed to the activity unchanged.
        redeem.HandleClick(view);
    }
}
