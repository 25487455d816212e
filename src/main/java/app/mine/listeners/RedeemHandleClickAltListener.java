/*
 * Forwards a debounced click on the redeem screen to the activity's HandleClick. ButterKnife's
 * base class drops taps that arrive while an earlier one is in progress.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengRedeem;
import com.bratarel.licai.ui.mine.ActivityLianShengRedeem_ViewBinding;

public class RedeemHandleClickAltListener extends DebouncingOnClickListener {
    public final ActivityLianShengRedeem_ViewBinding binding;
    public final ActivityLianShengRedeem redeem;

    public RedeemHandleClickAltListener(ActivityLianShengRedeem_ViewBinding binding, ActivityLianShengRedeem redeem) {
        this.binding = binding;
        this.redeem = redeem;
    }

    @Override
    public void doClick(View view) {
        // All six RedeemHandleClick listeners make this same call, with the clicked view passed on
        // as is.
        redeem.HandleClick(view);
    }
}
