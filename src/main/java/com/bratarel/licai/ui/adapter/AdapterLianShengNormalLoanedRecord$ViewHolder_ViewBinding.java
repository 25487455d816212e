/*
 * Wires the views of one loaned-record list row into the fields of
 * AdapterLianShengNormalLoanedRecord.ViewHolder, and later releases them. The constructor runs
 * when ButterKnife.bind is called from the holder's constructor. ButterKnife finds this class by
 * the holder's class name plus "_ViewBinding". The constructor looks up all fifteen TextViews by
 * id under the given row view. unbind() reverses that work and may run only once per instance.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterLianShengNormalLoanedRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  public AdapterLianShengNormalLoanedRecord.ViewHolder target;

  public AdapterLianShengNormalLoanedRecord$ViewHolder_ViewBinding(
      AdapterLianShengNormalLoanedRecord.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the row layout has no
    // view with that id, or if the view is not a TextView. So a layout missing any of these ids
    // fails on the first row, not later with a null field.
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextTotalIncomeHint = Utils.findRequiredViewAsType(source, R.id.text_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLockedDate = Utils.findRequiredViewAsType(source, R.id.text_locked_date, "field 'mTextLockedDate'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextSourceTypeHint = Utils.findRequiredViewAsType(source, R.id.text_source_type_hint, "field 'mTextSourceTypeHint'", TextView.class);
    target.mTextSourceType = Utils.findRequiredViewAsType(source, R.id.text_source_type, "field 'mTextSourceType'", TextView.class);
    target.mTextLoanDate = Utils.findRequiredViewAsType(source, R.id.text_loan_date, "field 'mTextLoanDate'", TextView.class);
    target.mTextRateStartDate = Utils.findRequiredViewAsType(source, R.id.text_rate_start_date, "field 'mTextRateStartDate'", TextView.class);
    target.mTextLockedTime = Utils.findRequiredViewAsType(source, R.id.text_locked_time, "field 'mTextLockedTime'", TextView.class);
    target.mTextRateEndDate = Utils.findRequiredViewAsType(source, R.id.text_rate_end_date, "field 'mTextRateEndDate'", TextView.class);
    target.mTextQuitDate = Utils.findRequiredViewAsType(source, R.id.text_quit_date, "field 'mTextQuitDate'", TextView.class);
    target.mTextRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.text_recast_type_hint, "field 'mTextRecastTypeHint'", TextView.class);
    target.mTextRecastTypeDesc = Utils.findRequiredViewAsType(source, R.id.text_recast_type_desc, "field 'mTextRecastTypeDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengNormalLoanedRecord.ViewHolder target = this.target;
    // Clearing this.target before the fields means a repeated call fails here instead of working
    // on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the holder, so the row's views are no longer reachable
    // through it.
    target.mTextPrincipal = null;
    target.mTextTotalIncome = null;
    target.mTextTotalIncomeHint = null;
    target.mTextProjectName = null;
    target.mTextLockedDate = null;
    target.mTextRate = null;
    target.mTextSourceTypeHint = null;
    target.mTextSourceType = null;
    target.mTextLoanDate = null;
    target.mTextRateStartDate = null;
    target.mTextLockedTime = null;
    target.mTextRateEndDate = null;
    target.mTextQuitDate = null;
    target.mTextRecastTypeHint = null;
    target.mTextRecastTypeDesc = null;
  }
}
