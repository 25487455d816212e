/*
 * Fills an AdapterMyRedbagTotalIncome.ViewHolder with its two TextViews when the holder calls
 * ButterKnife.bind, and nulls them on unbind.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMyRedbagTotalIncome$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMyRedbagTotalIncome.ViewHolder target;

  public AdapterMyRedbagTotalIncome$ViewHolder_ViewBinding(
      AdapterMyRedbagTotalIncome.ViewHolder target, View source) {
    this.target = target;

    // mTextMoney is looked up under the text_project_interest id; a missing or wrongly typed view
    // makes the lookup throw.
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_project_interest, "field 'mTextMoney'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMyRedbagTotalIncome.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMoney = null;
    target.mTextTime = null;
  }
}
