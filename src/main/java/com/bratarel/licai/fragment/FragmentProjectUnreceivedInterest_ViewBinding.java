/*
 * Connects FragmentProjectUnreceivedInterest to a root view and later disconnects it. The
 * constructor assigns the two text views and the info icon and sets a listener on the close view.
 * unbind clears these fields and the listener, and it can run once.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.UnreceivedInterestClickListener;

public class FragmentProjectUnreceivedInterest_ViewBinding implements Unbinder {
  public FragmentProjectUnreceivedInterest target;

  /**
   * The only click target kept here. The fragment sets the info icon's own listener in
   * onViewReady.
   */
  public View viewClose;

  public FragmentProjectUnreceivedInterest_ViewBinding(
      final FragmentProjectUnreceivedInterest target, View source) {
    this.target = target;

    View view;
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.textView_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextTotalIncomeHint = Utils.findRequiredViewAsType(source, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    // The icon is required, so the lookup fails if the layout lacks iv_total_income_hint.
    target.ivTotalIncomeHint = Utils.findRequiredViewAsType(source, R.id.iv_total_income_hint, "field 'ivTotalIncomeHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textView_close, "method 'onClick'");
    viewClose = view;
    // The listener receives this binding and the fragment.
    view.setOnClickListener(new UnreceivedInterestClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentProjectUnreceivedInterest target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;
    target.ivTotalIncomeHint = null;

    // Removes the listener before dropping the reference.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
