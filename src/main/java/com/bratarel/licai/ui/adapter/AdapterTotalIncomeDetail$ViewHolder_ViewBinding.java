/*
 * Wires the four text fields of AdapterTotalIncomeDetail.ViewHolder to views found by id in a row
 * view, and clears them again on unbind. The constructor fills the holder, and unbind may run only
 * once per instance.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterTotalIncomeDetail$ViewHolder_ViewBinding implements Unbinder {
  public AdapterTotalIncomeDetail.ViewHolder target;

  public AdapterTotalIncomeDetail$ViewHolder_ViewBinding(AdapterTotalIncomeDetail.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, makes Utils throw
    // with the quoted field name in its message.
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.textview_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextMoneyHolder = Utils.findRequiredViewAsType(source, R.id.textview_money_holder, "field 'mTextMoneyHolder'", TextView.class);
    target.mTextMoneyMatching = Utils.findRequiredViewAsType(source, R.id.textview_money_matching, "field 'mTextMoneyMatching'", TextView.class);
    target.mTextMoneyBenefit = Utils.findRequiredViewAsType(source, R.id.textview_money_benefit, "field 'mTextMoneyBenefit'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterTotalIncomeDetail.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled so it no longer refers to the row's views.
    target.mTextProjectName = null;
    target.mTextMoneyHolder = null;
    target.mTextMoneyMatching = null;
    target.mTextMoneyBenefit = null;
  }
}
