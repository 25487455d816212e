/*
 * Debounced click listener for the received-interest fragment. ButterKnife's base class drops a
 * repeated click in quick succession, and doClick passes the clicked view to the fragment's
 * onClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentProjectReceivedInterest;
import com.bratarel.licai.fragment.FragmentProjectReceivedInterest_ViewBinding;

public class ReceivedInterestClickListener extends DebouncingOnClickListener {
  public final FragmentProjectReceivedInterest_ViewBinding binding;
  public final FragmentProjectReceivedInterest interest;

  public ReceivedInterestClickListener(FragmentProjectReceivedInterest_ViewBinding binding, FragmentProjectReceivedInterest interest) {
    this.binding = binding;
    this.interest = interest;
  }

  @Override
  public void doClick(View view) {
    interest.onClick(view);
  }
}
