/*
 * Forwards debounced clicks to the hold-recast details activity's onActionClick, passing the
 * clicked view on unchanged.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails_ViewBinding;

public class HoldRecastDetailsClickListener extends DebouncingOnClickListener {
  public final ActivityLianShengHoldRecastDetails_ViewBinding binding;
  /**
   * Activity that handles each accepted click.
   */
  public final ActivityLianShengHoldRecastDetails details;

  public HoldRecastDetailsClickListener(ActivityLianShengHoldRecastDetails_ViewBinding binding, ActivityLianShengHoldRecastDetails details) {
    this.binding = binding;
    this.details = details;
  }

  /**
   * The ButterKnife base onClick calls this only for clicks not dropped as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    details.onActionClick(view);
  }
}
