/*
 * Debounced click listener for the yesterday-interest fragment. ButterKnife's base class drops a
 * repeated click in quick succession, and doClick passes the clicked view to the fragment's
 * onClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentProjectYesterdayInterest;
import com.bratarel.licai.fragment.FragmentProjectYesterdayInterest_ViewBinding;

public class YesterdayInterestClickListener extends DebouncingOnClickListener {
  public final FragmentProjectYesterdayInterest_ViewBinding binding;
  public final FragmentProjectYesterdayInterest interest;

  public YesterdayInterestClickListener(FragmentProjectYesterdayInterest_ViewBinding binding, FragmentProjectYesterdayInterest interest) {
    this.binding = binding;
    this.interest = interest;
  }

  @Override
  public void doClick(View view) {
    interest.onClick(view);
  }
}
