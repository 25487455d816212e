/*
 * Connects FragmentProjectTotalInterest to a root view and later disconnects it. The constructor
 * looks up both text views and the close view in source, fills the fragment's fields, and sets
 * click listeners on the hint and close views. unbind nulls the fields and listeners, and it may
 * be called only once.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.TotalInterestClickListener;
import app.chart.TotalInterestClickHandler;

public class FragmentProjectTotalInterest_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the binding has already been released.
   */
  public FragmentProjectTotalInterest target;

  public View viewTotalIncomeHint;

  public View viewClose;

  public FragmentProjectTotalInterest_ViewBinding(final FragmentProjectTotalInterest target,
      View source) {
    this.target = target;

    View view;
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.textView_total_income, "field 'mTextTotalIncome'", TextView.class);
    // The hint view is fetched once as a View because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint' and method 'onClick'");
    target.mTextTotalIncomeHint = Utils.castView(view, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    viewTotalIncomeHint = view;
    // The listener receives both this binding and the fragment.
    view.setOnClickListener(new TotalInterestClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.textView_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new TotalInterestClickHandler(this, target));
  }

  @Override
  public void unbind() {
    FragmentProjectTotalInterest target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;

    // Listeners are removed before the references are dropped.
    viewTotalIncomeHint.setOnClickListener(null);
    viewTotalIncomeHint = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
