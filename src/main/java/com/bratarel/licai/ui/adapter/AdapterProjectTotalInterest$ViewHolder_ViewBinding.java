/*
 * Assigns the two view references of the total-interest row holder from the row view and clears
 * them again on unbind.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectTotalInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProjectTotalInterest.ViewHolder holder;

  public AdapterProjectTotalInterest$ViewHolder_ViewBinding(AdapterProjectTotalInterest.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of the wrong type throws, with the quoted field description in the
    // message.
    holder.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    holder.mTextInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'mTextInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterProjectTotalInterest.ViewHolder holder = this.holder;
    // A second unbind throws here, because the first call already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTextProjectName = null;
    holder.mTextInterest = null;
  }
}
