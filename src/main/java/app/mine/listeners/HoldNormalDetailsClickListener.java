/*
 * Forwards debounced clicks to the hold-normal details activity's onActionClick, passing the
 * clicked view on unchanged.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengHoldNormalDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldNormalDetails_ViewBinding;

public class HoldNormalDetailsClickListener extends DebouncingOnClickListener {
  public final ActivityLianShengHoldNormalDetails_ViewBinding binding;
  /**
   * Activity that handles each accepted click.
   */
  public final ActivityLianShengHoldNormalDetails details;

  public HoldNormalDetailsClickListener(ActivityLianShengHoldNormalDetails_ViewBinding binding, ActivityLianShengHoldNormalDetails details) {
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
