/*
 * Debounced click handler that passes each accepted click, with its view, to
 * Fragment_mine_new.onWithDrawals.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.fragment.Fragment_mine_new_ViewBinding;

public class WithdrawClickListener extends DebouncingOnClickListener {
  public final Fragment_mine_new_ViewBinding binding;
  public final Fragment_mine_new fragment;

  public WithdrawClickListener(Fragment_mine_new_ViewBinding binding, Fragment_mine_new fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * This is reached only for clicks ButterKnife's base class lets through. Quick repeats before
   * its re-enable runs are dropped.
   */
  @Override public void doClick(View view) {
    fragment.onWithDrawals(view);
  }
}
