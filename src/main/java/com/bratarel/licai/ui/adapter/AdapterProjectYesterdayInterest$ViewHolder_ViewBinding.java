/*
 * Looks up the two TextViews of a yesterday-interest row by resource id and puts them into the
 * given ViewHolder. On unbind it clears them again. It drops its own target reference first, so a
 * second unbind throws IllegalStateException.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectYesterdayInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProjectYesterdayInterest.ViewHolder target;

  public AdapterProjectYesterdayInterest$ViewHolder_ViewBinding(
      AdapterProjectYesterdayInterest.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so the row layout must contain these ids as
    // TextViews or binding stops here.
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'mTextInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterProjectYesterdayInterest.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextProjectName = null;
    target.mTextInterest = null;
  }
}
