/*
 * Looks up the four TextViews of a rate-history row by resource id and assigns them to the
 * ViewHolder. On unbind it sets them all to null. The target is cleared before the fields, so
 * calling unbind twice throws IllegalStateException.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterRateHistory$ViewHolder_ViewBinding implements Unbinder {
  public AdapterRateHistory.ViewHolder target;

  public AdapterRateHistory$ViewHolder_ViewBinding(AdapterRateHistory.ViewHolder target,
      View source) {
    this.target = target;

    // The field mTextDefaultRate is filled from the text_seven_days_yearly_rate id, so here the
    // field name and the view id differ.
    target.mTextDefaultRate = Utils.findRequiredViewAsType(source, R.id.text_seven_days_yearly_rate, "field 'mTextDefaultRate'", TextView.class);
    target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_award_rate, "field 'mTextAwardRate'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextRateDetail = Utils.findRequiredViewAsType(source, R.id.text_rate_detail, "field 'mTextRateDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterRateHistory.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDefaultRate = null;
    target.mTextAwardRate = null;
    target.mTextTime = null;
    target.mTextRateDetail = null;
  }
}
