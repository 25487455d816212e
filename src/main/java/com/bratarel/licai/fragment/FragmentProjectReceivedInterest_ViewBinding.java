/*
 * Connects FragmentProjectReceivedInterest to a root view and later disconnects it. The
 * constructor finds each id in source, assigns the fragment's two text fields, and installs click
 * listeners on the hint and close views. unbind clears those fields and listeners, and it can run
 * only once.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.ReceivedInterestClickListener;
import app.chart.ReceivedInterestClickHandler;

public class FragmentProjectReceivedInterest_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  public FragmentProjectReceivedInterest target;

  public View viewTotalIncomeHint;

  public View viewClose;

  public FragmentProjectReceivedInterest_ViewBinding(final FragmentProjectReceivedInterest target,
      View source) {
    this.target = target;

    View view;
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.textView_total_income, "field 'mTextTotalIncome'", TextView.class);
    // The hint is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint' and method 'onClick'");
    target.mTextTotalIncomeHint = Utils.castView(view, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    viewTotalIncomeHint = view;
    // Each listener receives this binding and the fragment.
    view.setOnClickListener(new ReceivedInterestClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.textView_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new ReceivedInterestClickHandler(this, target));
  }

  @Override
  public void unbind() {
    FragmentProjectReceivedInterest target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;

    // The listeners are removed before the view references are dropped, so the views stop calling
    // back into the fragment.
    viewTotalIncomeHint.setOnClickListener(null);
    viewTotalIncomeHint = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
