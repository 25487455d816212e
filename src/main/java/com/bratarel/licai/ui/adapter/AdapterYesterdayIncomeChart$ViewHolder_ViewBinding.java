/*
 * Looks up the divider view and the label TextView of AdapterYesterdayIncomeChart.ViewHolder by id
 * in a row, and nulls both on unbind.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterYesterdayIncomeChart$ViewHolder_ViewBinding implements Unbinder {
  public AdapterYesterdayIncomeChart.ViewHolder target;

  public AdapterYesterdayIncomeChart$ViewHolder_ViewBinding(AdapterYesterdayIncomeChart.ViewHolder target,
      View source) {
    this.target = target;

    // The divider is found as a plain View with no type check, while the label must be a TextView
    // or the lookup throws.
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.textview_income_type, "field 'mTextContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterYesterdayIncomeChart.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDivide = null;
    target.mTextContent = null;
  }
}
