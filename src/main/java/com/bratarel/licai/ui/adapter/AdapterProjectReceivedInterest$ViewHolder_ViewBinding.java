/*
 * Assigns the three view references of the received-interest row holder from the row view and
 * clears them on unbind, which throws if run a second time.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectReceivedInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProjectReceivedInterest.ViewHolder holder;

  public AdapterProjectReceivedInterest$ViewHolder_ViewBinding(AdapterProjectReceivedInterest.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, if its id is missing from source or holds
    // another view type.
    holder.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    holder.mTextInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'mTextInterest'", TextView.class);
    holder.tvRepayType = Utils.findRequiredViewAsType(source, R.id.text_repay_type, "field 'tvRepayType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterProjectReceivedInterest.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing holder before the fields lets the guard above catch a repeated unbind.
    this.holder = null;

    holder.mTextProjectName = null;
    holder.mTextInterest = null;
    holder.tvRepayType = null;
  }
}
