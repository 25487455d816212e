/*
 * Sends a click on a bound view of the hold-recast details screen to the activity's onActionClick,
 * with rapid repeated taps filtered out by ButterKnife's debouncing listener.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails_ViewBinding;

public class HoldRecastDetailsActionListener extends DebouncingOnClickListener {
    public final ActivityLianShengHoldRecastDetails_ViewBinding binding;
    public final ActivityLianShengHoldRecastDetails details;

    public HoldRecastDetailsActionListener(ActivityLianShengHoldRecastDetails_ViewBinding binding, ActivityLianShengHoldRecastDetails details) {
        this.binding = binding;
        this.details = details;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged.
        details.onActionClick(view);
    }
}
