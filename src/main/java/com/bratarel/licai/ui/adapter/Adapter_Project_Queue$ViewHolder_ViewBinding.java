/*
 * Connects the eighteen view fields of the queue row holder in Adapter_Project_Queue to the views
 * of an inflated queue row, and releases them again. ButterKnife.bind in the holder's constructor
 * locates this class by name and runs its constructor. The constructor looks up each id in the row
 * and casts it, giving sixteen TextViews and two ImageViews.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class Adapter_Project_Queue$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so a second unbind can be detected.
   */
  public Adapter_Project_Queue.ViewHolder target;

  /**
   * Each lookup throws an IllegalStateException naming the field when its id is missing from
   * source or the view has a different class. Construction therefore either fills all eighteen
   * fields or stops at the first failure.
   */
  public Adapter_Project_Queue$ViewHolder_ViewBinding(Adapter_Project_Queue.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.tv_loan_name, "field 'tvLoanName'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvLineupAmount = Utils.findRequiredViewAsType(source, R.id.tv_lineup_amount, "field 'tvLineupAmount'", TextView.class);
    target.tvLineupAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_lineup_amount_value, "field 'tvLineupAmountValue'", TextView.class);
    target.tvLineup = Utils.findRequiredViewAsType(source, R.id.tv_lineup, "field 'tvLineup'", TextView.class);
    target.tvLineupValue = Utils.findRequiredViewAsType(source, R.id.tv_lineup_value, "field 'tvLineupValue'", TextView.class);
    target.tvAheadAmount = Utils.findRequiredViewAsType(source, R.id.tv_ahead_amount, "field 'tvAheadAmount'", TextView.class);
    target.tvAheadAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_ahead_amount_value, "field 'tvAheadAmountValue'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvJoinTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_join_time_value, "field 'tvJoinTimeValue'", TextView.class);
    // These two fields are looked up as ImageView, so the layout must use image views for these
    // ids.
    target.tvAheadAmountImg = Utils.findRequiredViewAsType(source, R.id.tv_ahead_amount_img, "field 'tvAheadAmountImg'", ImageView.class);
    target.tvLineupImg = Utils.findRequiredViewAsType(source, R.id.tv_lineup_img, "field 'tvLineupImg'", ImageView.class);
    target.mTextLoadTypeHint = Utils.findRequiredViewAsType(source, R.id.text_load_type_hint, "field 'mTextLoadTypeHint'", TextView.class);
    target.mTextLoadType = Utils.findRequiredViewAsType(source, R.id.text_load_type, "field 'mTextLoadType'", TextView.class);
    target.tvCancelTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_cancel_type_hint, "field 'tvCancelTypeHint'", TextView.class);
    target.tvCancelType = Utils.findRequiredViewAsType(source, R.id.tv_cancel_type, "field 'tvCancelType'", TextView.class);
  }

  /**
   * Throws when the bindings are already cleared. Otherwise it drops the target first and then
   * every view reference, so the holder stops holding the row's views.
   */
  @Override
  public void unbind() {
    Adapter_Project_Queue.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoanName = null;
    target.tvStatusHint = null;
    target.tvStatus = null;
    target.tvCancel = null;
    target.tvLineupAmount = null;
    target.tvLineupAmountValue = null;
    target.tvLineup = null;
    target.tvLineupValue = null;
    target.tvAheadAmount = null;
    target.tvAheadAmountValue = null;
    target.tvJoinTime = null;
    target.tvJoinTimeValue = null;
    target.tvAheadAmountImg = null;
    target.tvLineupImg = null;
    target.mTextLoadTypeHint = null;
    target.mTextLoadType = null;
    target.tvCancelTypeHint = null;
    target.tvCancelType = null;
  }
}
