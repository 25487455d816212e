/*
 * Debounced click listener for the total-interest fragment. ButterKnife's base class drops a
 * repeated click in quick succession, and doClick passes the clicked view to the fragment's
 * onClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentProjectTotalInterest;
import com.bratarel.licai.fragment.FragmentProjectTotalInterest_ViewBinding;

public class TotalInterestClickHandler extends DebouncingOnClickListener {
  public final FragmentProjectTotalInterest_ViewBinding binding;
  public final FragmentProjectTotalInterest interest;

  public TotalInterestClickHandler(FragmentProjectTotalInterest_ViewBinding binding, FragmentProjectTotalInterest interest) {
    this.binding = binding;
    this.interest = interest;
  }

  @Override
  public void doClick(View view) {
    interest.onClick(view);
  }
}
