/*
 * Stores each view of an AdapterProjectHolderDetail.ViewHolder in its field when the holder's
 * constructor calls ButterKnife.bind, and nulls the fields on unbind. All seven fields are
 * TextViews; viewContractTextView and mTextContractHint are the two views that get click handlers
 * in the adapter.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectHolderDetail$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProjectHolderDetail.ViewHolder target;

  public AdapterProjectHolderDetail$ViewHolder_ViewBinding(
      AdapterProjectHolderDetail.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not a
    // TextView.
    target.projectNameTextView = Utils.findRequiredViewAsType(source, R.id.item_project_name, "field 'projectNameTextView'", TextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTextView'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTextView'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    target.viewContractTextView = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'viewContractTextView'", TextView.class);
    target.mTextContractHint = Utils.findRequiredViewAsType(source, R.id.text_contract_hint, "field 'mTextContractHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterProjectHolderDetail.ViewHolder target = this.target;
    // Clearing target first makes any second unbind throw here, and nulling the fields afterwards
    // leaves the holder with no references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectNameTextView = null;
    target.moneyTextView = null;
    target.mTextType = null;
    target.statusTextView = null;
    target.tvStatusHint = null;
    target.viewContractTextView = null;
    target.mTextContractHint = null;
  }
}
