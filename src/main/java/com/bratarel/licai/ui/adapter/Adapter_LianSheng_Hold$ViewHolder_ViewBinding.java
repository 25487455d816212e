/*
 * Fills and clears the view fields of the held-asset row holder in Adapter_LianSheng_Hold.
 * ButterKnife.bind in that holder's constructor finds this class by name and calls its
 * two-argument constructor. The constructor looks up each of sixteen views in the inflated row by
 * id (one RelativeLayout and fifteen TextViews) and stores it in the matching public field. unbind
 * releases those references, and a second call fails.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class Adapter_LianSheng_Hold$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public Adapter_LianSheng_Hold.ViewHolder target;

  /**
   * source must be the inflated row. findRequiredViewAsType throws an IllegalStateException naming
   * the field when an id is absent or the view is not of the requested class, so the layout must
   * contain every id below with the listed widget type.
   */
  public Adapter_LianSheng_Hold$ViewHolder_ViewBinding(Adapter_LianSheng_Hold.ViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLockedDate = Utils.findRequiredViewAsType(source, R.id.text_locked_date, "field 'mTextLockedDate'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextMoveInTime = Utils.findRequiredViewAsType(source, R.id.text_move_in_time, "field 'mTextMoveInTime'", TextView.class);
    target.mTextUnlockedTime = Utils.findRequiredViewAsType(source, R.id.text_unlocked_time, "field 'mTextUnlockedTime'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTextStatus'", TextView.class);
    target.tvHoldDays = Utils.findRequiredViewAsType(source, R.id.tv_hold_days, "field 'tvHoldDays'", TextView.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tv_total_rate, "field 'tvTotalRate'", TextView.class);
    target.tvRecastRateHint = Utils.findRequiredViewAsType(source, R.id.tv_recast_rate_hint, "field 'tvRecastRateHint'", TextView.class);
    target.tvRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_recast_rate, "field 'tvRecastRate'", TextView.class);
    target.tvConvertRateHint = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate_hint, "field 'tvConvertRateHint'", TextView.class);
    target.tvConvertRate = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate, "field 'tvConvertRate'", TextView.class);
    target.tvSourceHint = Utils.findRequiredViewAsType(source, R.id.tv_source_hint, "field 'tvSourceHint'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  /**
   * Clears the field first so a second call reaches the exception instead of clearing twice. It
   * then drops every view reference so the holder no longer keeps the row's views alive.
   */
  @Override
  public void unbind() {
    Adapter_LianSheng_Hold.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTop = null;
    target.mTextPrincipal = null;
    target.mTextProjectName = null;
    target.mTextLockedDate = null;
    target.mTextRate = null;
    target.mTextMoveInTime = null;
    target.mTextUnlockedTime = null;
    target.mTextStatus = null;
    target.tvHoldDays = null;
    target.tvTotalRate = null;
    target.tvRecastRateHint = null;
    target.tvRecastRate = null;
    target.tvConvertRateHint = null;
    target.tvConvertRate = null;
    target.tvSourceHint = null;
    target.tvSource = null;
  }
}
