/*
 * Connects FragmentProjectYesterdayInterest to a root view and later disconnects it. The
 * constructor assigns both text views and sets a click listener on the close view. unbind nulls
 * them and may run only once.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.YesterdayInterestClickListener;

public class FragmentProjectYesterdayInterest_ViewBinding implements Unbinder {
  public FragmentProjectYesterdayInterest target;

  public View viewClose;

  public FragmentProjectYesterdayInterest_ViewBinding(
      final FragmentProjectYesterdayInterest target, View source) {
    this.target = target;

    View view;
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.textView_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextTotalIncomeHint = Utils.findRequiredViewAsType(source, R.id.textView_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    // The close view is not a field. It is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.textView_close, "method 'onClick'");
    viewClose = view;
    // The listener is built from this binding and the fragment.
    view.setOnClickListener(new YesterdayInterestClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentProjectYesterdayInterest target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
