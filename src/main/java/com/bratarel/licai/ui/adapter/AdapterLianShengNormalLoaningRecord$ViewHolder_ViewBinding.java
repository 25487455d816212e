/*
 * Connects the nineteen views of an in-progress record row to
 * AdapterLianShengNormalLoaningRecord.ViewHolder, and later detaches them. Construction happens
 * through ButterKnife.bind in the holder's constructor, which resolves this class from the
 * holder's class name. The row's top RelativeLayout is looked up alongside eighteen TextViews
 * under the same source view. unbind() may be called once, after which all of the holder's view
 * fields are null.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterLianShengNormalLoaningRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value marks the bindings as released.
   */
  public AdapterLianShengNormalLoaningRecord.ViewHolder target;

  public AdapterLianShengNormalLoaningRecord$ViewHolder_ViewBinding(
      AdapterLianShengNormalLoaningRecord.ViewHolder target, View source) {
    this.target = target;

    // mLayoutTop is requested as a RelativeLayout, so the layout_top id must name a RelativeLayout
    // or a subclass. A missing id or any other type throws an IllegalStateException that quotes
    // the field name.
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextTotalIncomeHint = Utils.findRequiredViewAsType(source, R.id.text_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLockedDate = Utils.findRequiredViewAsType(source, R.id.text_locked_date, "field 'mTextLockedDate'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_award_rate, "field 'mTextAwardRate'", TextView.class);
    target.mTextRateHistory = Utils.findRequiredViewAsType(source, R.id.text_rate_history, "field 'mTextRateHistory'", TextView.class);
    target.mTextSourceTypeHint = Utils.findRequiredViewAsType(source, R.id.text_source_type_hint, "field 'mTextSourceTypeHint'", TextView.class);
    target.mTextSourceType = Utils.findRequiredViewAsType(source, R.id.text_source_type, "field 'mTextSourceType'", TextView.class);
    target.mTextRateStartDate = Utils.findRequiredViewAsType(source, R.id.text_rate_start_date, "field 'mTextRateStartDate'", TextView.class);
    target.mTextLockedTime = Utils.findRequiredViewAsType(source, R.id.text_locked_time, "field 'mTextLockedTime'", TextView.class);
    target.mTextRateEndDate = Utils.findRequiredViewAsType(source, R.id.text_rate_end_date, "field 'mTextRateEndDate'", TextView.class);
    target.mTextRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.text_recast_type_hint, "field 'mTextRecastTypeHint'", TextView.class);
    target.mTextRecastTypeDesc = Utils.findRequiredViewAsType(source, R.id.text_recast_type_desc, "field 'mTextRecastTypeDesc'", TextView.class);
    // The recast time and modify views are required as well, even though the adapter may set them
    // to GONE. Hidden views must still exist in the layout.
    target.mTextRecastTypeTime = Utils.findRequiredViewAsType(source, R.id.text_recast_type_time, "field 'mTextRecastTypeTime'", TextView.class);
    target.mTextRecastTypeModify = Utils.findRequiredViewAsType(source, R.id.text_recast_type_modify, "field 'mTextRecastTypeModify'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengNormalLoaningRecord.ViewHolder target = this.target;
    // A second unbind() throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, the layout as well as the TextViews, so the holder no longer keeps
    // the row's views reachable.
    target.mLayoutTop = null;
    target.mTextPrincipal = null;
    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;
    target.mTextProjectName = null;
    target.mTextLockedDate = null;
    target.mTextRate = null;
    target.mTextAwardRate = null;
    target.mTextRateHistory = null;
    target.mTextSourceTypeHint = null;
    target.mTextSourceType = null;
    target.mTextRateStartDate = null;
    target.mTextLockedTime = null;
    target.mTextRateEndDate = null;
    target.mTextRecastTypeHint = null;
    target.mTextRecastTypeDesc = null;
    target.mTextRecastTypeTime = null;
    target.mTextRecastTypeModify = null;
    target.mTextStatus = null;
  }
}
