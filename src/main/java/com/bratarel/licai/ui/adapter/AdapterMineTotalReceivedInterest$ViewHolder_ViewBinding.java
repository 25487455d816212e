/*
 * Binds each view of an AdapterMineTotalReceivedInterest.ViewHolder to its resource id when
 * ButterKnife.bind is called in the holder's constructor, and nulls those fields on unbind. All
 * nine fields are TextViews except mLayoutTime, the RelativeLayout that receives the row's click
 * handler.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineTotalReceivedInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineTotalReceivedInterest.ViewHolder target;

  public AdapterMineTotalReceivedInterest$ViewHolder_ViewBinding(
      AdapterMineTotalReceivedInterest.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name in
    // the message, so a layout change fails when a row is first inflated rather than later in
    // bindData.
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", RelativeLayout.class);
    target.mTextIncomeTime = Utils.findRequiredViewAsType(source, R.id.text_income_time, "field 'mTextIncomeTime'", TextView.class);
    target.mTextIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'mTextIncome'", TextView.class);
    target.mTextProjectIncome = Utils.findRequiredViewAsType(source, R.id.text_project_income, "field 'mTextProjectIncome'", TextView.class);
    target.mTextRecastHint = Utils.findRequiredViewAsType(source, R.id.text_recast_hint, "field 'mTextRecastHint'", TextView.class);
    target.mTextRecast = Utils.findRequiredViewAsType(source, R.id.text_recast, "field 'mTextRecast'", TextView.class);
    target.mTextTransferHint = Utils.findRequiredViewAsType(source, R.id.text_transfer_hint, "field 'mTextTransferHint'", TextView.class);
    target.mTextTransfer = Utils.findRequiredViewAsType(source, R.id.text_transfer, "field 'mTextTransfer'", TextView.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineTotalReceivedInterest.ViewHolder target = this.target;
    // Unbind works only once: clearing target makes a repeated call throw here, and nulling the
    // fields releases the row's views from the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTime = null;
    target.mTextIncomeTime = null;
    target.mTextIncome = null;
    target.mTextProjectIncome = null;
    target.mTextRecastHint = null;
    target.mTextRecast = null;
    target.mTextTransferHint = null;
    target.mTextTransfer = null;
    target.mTextPrincipal = null;
  }
}
