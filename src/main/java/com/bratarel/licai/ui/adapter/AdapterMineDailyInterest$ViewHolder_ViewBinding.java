/*
 * Binds the name, interest and repayment-type TextViews of the per-project interest row holder by
 * resource id and nulls them on unbind, which may run only once per instance.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineDailyInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineDailyInterest.ViewHolder target;

  public AdapterMineDailyInterest$ViewHolder_ViewBinding(AdapterMineDailyInterest.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_interest_name, "field 'mTextName'", TextView.class);
    target.mTextInterest = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_interest_interest, "field 'mTextInterest'", TextView.class);
    target.tvRepayType = Utils.findRequiredViewAsType(source, R.id.tvRepayType, "field 'tvRepayType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineDailyInterest.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a second unbind fail above.
    this.target = null;

    target.mTextName = null;
    target.mTextInterest = null;
    target.tvRepayType = null;
  }
}
