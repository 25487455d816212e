/*
 * Forwards debounced taps to the fixed-loaning details activity's onActionClick, passing the
 * clicked view on unchanged.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails_ViewBinding;

public class FixedLoaningDetailsTapListener extends DebouncingOnClickListener {
  public final ActivityLianShengFixedLoaningDetails_ViewBinding binding;
  /**
   * Activity that handles each accepted click.
   */
  public final ActivityLianShengFixedLoaningDetails details;

  public FixedLoaningDetailsTapListener(ActivityLianShengFixedLoaningDetails_ViewBinding binding, ActivityLianShengFixedLoaningDetails details) {
    this.binding = binding;
    this.details = details;
  }

  /**
   * The ButterKnife base onClick calls this only for clicks it does not drop as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    details.onActionClick(view);
  }
}
