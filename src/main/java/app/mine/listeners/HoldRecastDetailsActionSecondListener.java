/*
 * Passes a debounced click from the hold-recast details screen to the activity's onActionClick.
 * Quick repeat taps on the view are collapsed into one by ButterKnife's base class.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails_ViewBinding;

public class HoldRecastDetailsActionSecondListener extends DebouncingOnClickListener {
    public final ActivityLianShengHoldRecastDetails_ViewBinding binding;
    public final ActivityLianShengHoldRecastDetails details;

    public HoldRecastDetailsActionSecondListener(ActivityLianShengHoldRecastDetails_ViewBinding binding, ActivityLianShengHoldRecastDetails details) {
        this.binding = binding;
        this.details = details;
    }

    @Override
    public void doClick(View view) {
        // This calls the same handler as the other HoldRecastDetailsAction listeners, with the
        // clicked view passed on as is.
        details.onActionClick(view);
    }
}
