/*
 * Debounced click listener for the unreceived-interest fragment. ButterKnife's base class drops a
 * repeated click in quick succession, and doClick passes the clicked view to the fragment's
 * onClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentProjectUnreceivedInterest;
import com.bratarel.licai.fragment.FragmentProjectUnreceivedInterest_ViewBinding;

public class UnreceivedInterestClickListener extends DebouncingOnClickListener {
  public final FragmentProjectUnreceivedInterest_ViewBinding binding;
  public final FragmentProjectUnreceivedInterest interest;

  public UnreceivedInterestClickListener(FragmentProjectUnreceivedInterest_ViewBinding binding, FragmentProjectUnreceivedInterest interest) {
    this.binding = binding;
    this.interest = interest;
  }

  @Override
  public void doClick(View view) {
    interest.onClick(view);
  }
}
