/*
 * Binds each view field of the adapter's row holder to the child view with the matching id in one
 * inflated row, and later releases those references. The constructor fills every field from the
 * row, and unbind nulls the same fields and then refuses a second call. A binding must be
 * constructed before unbind is called, and unbind is meant to run once per binding.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

/**
 * Implements Unbinder so that whoever holds this object can drop the row's views from the holder
 * by calling unbind.
 */
public class AdapterLianshengFixedLoaningRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled. Unbind sets it back to null, and that null is what marks
   * the binding as already cleared.
   */
  public AdapterLianshengFixedLoaningRecord.ViewHolder target;

  /**
   * The source is the root of one inflated row, and each lookup searches that row's view hierarchy
   * for the given id.
   */
  public AdapterLianshengFixedLoaningRecord$ViewHolder_ViewBinding(AdapterLianshengFixedLoaningRecord.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is independent of the others, so their order does not matter. If the row has no
    // view with the id, or the view is not of the given class, the lookup throws, and the quoted
    // field name in its message shows which field failed. For example, a layout without tv_rate
    // fails with a message naming 'mTextRate'.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTextPrincipal'", TextView.class);
    target.tvPrincipalHint = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint, "field 'tvPrincipalHint'", TextView.class);
    target.mTextUnreceivedInterest = Utils.findRequiredViewAsType(source, R.id.tv_unreceived_interest, "field 'mTextUnreceivedInterest'", TextView.class);
    target.mTextUnreceivedInterestHint = Utils.findRequiredViewAsType(source, R.id.tv_unreceived_interest_hint, "field 'mTextUnreceivedInterestHint'", TextView.class);
    target.mTextUnreceivedInterestDetail = Utils.findRequiredViewAsType(source, R.id.tv_unreceived_interest_detail, "field 'mTextUnreceivedInterestDetail'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextQuitType = Utils.findRequiredViewAsType(source, R.id.tv_quit_type, "field 'mTextQuitType'", TextView.class);
    target.tvQuitTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_quit_type_hint, "field 'tvQuitTypeHint'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTextRate'", TextView.class);
    target.mTextLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'mTextLoanDate'", TextView.class);
    target.tvTotalInstallmentsHint = Utils.findRequiredViewAsType(source, R.id.tv_total_installments_hint, "field 'tvTotalInstallmentsHint'", TextView.class);
    target.tvTotalInstallments = Utils.findRequiredViewAsType(source, R.id.tv_total_installments, "field 'tvTotalInstallments'", TextView.class);
    target.tvPrincipalHint2 = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint2, "field 'tvPrincipalHint2'", TextView.class);
    target.tvPrincipal2 = Utils.findRequiredViewAsType(source, R.id.tv_principal2, "field 'tvPrincipal2'", TextView.class);
    target.tvInstallmentCheck = Utils.findRequiredViewAsType(source, R.id.tv_installment_check, "field 'tvInstallmentCheck'", TextView.class);
    target.tvSourceHint = Utils.findRequiredViewAsType(source, R.id.tv_source_hint, "field 'tvSourceHint'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.mTextRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_recast_type_hint, "field 'mTextRecastTypeHint'", TextView.class);
    target.mTextRecastTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recast_type_desc, "field 'mTextRecastTypeDesc'", TextView.class);
    target.rlChangeRecastType = Utils.findRequiredViewAsType(source, R.id.rl_change_recast_type, "field 'rlChangeRecastType'", RelativeLayout.class);
    target.tvChangeRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_change_recast_type_hint, "field 'tvChangeRecastTypeHint'", TextView.class);
    target.tvChangeRecastType = Utils.findRequiredViewAsType(source, R.id.tv_change_recast_type, "field 'tvChangeRecastType'", TextView.class);
    target.tvChangeRecastTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_recast_type_time, "field 'tvChangeRecastTypeTime'", TextView.class);
    // This is the only ImageView among the bound views. The RelativeLayout and TextView lookups
    // need the layout's views to be of exactly those classes or subclasses.
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    target.rlAverageRecastType = Utils.findRequiredViewAsType(source, R.id.rl_average_recast_type, "field 'rlAverageRecastType'", RelativeLayout.class);
    target.tvAverageRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type_hint, "field 'tvAverageRecastTypeHint'", TextView.class);
    target.tvAverageRecastType = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type, "field 'tvAverageRecastType'", TextView.class);
    target.tvRecastDetail = Utils.findRequiredViewAsType(source, R.id.tv_recast_detail, "field 'tvRecastDetail'", TextView.class);
    target.tvMinRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_min_recast_tip, "field 'tvMinRecastTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the holder can still be cleared after the field
    // itself has been set to null.
    AdapterLianshengFixedLoaningRecord.ViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's list field for field. A field bound above but not
    // nulled here would keep its view reachable through the holder.
    target.rlHeader = null;
    target.mTextPrincipal = null;
    target.tvPrincipalHint = null;
    target.mTextUnreceivedInterest = null;
    target.mTextUnreceivedInterestHint = null;
    target.mTextUnreceivedInterestDetail = null;
    target.mTextProjectName = null;
    target.mTextQuitType = null;
    target.tvQuitTypeHint = null;
    target.mTextRate = null;
    target.mTextLoanDate = null;
    target.tvTotalInstallmentsHint = null;
    target.tvTotalInstallments = null;
    target.tvPrincipalHint2 = null;
    target.tvPrincipal2 = null;
    target.tvInstallmentCheck = null;
    target.tvSourceHint = null;
    target.tvSource = null;
    target.mTextRecastTypeHint = null;
    target.mTextRecastTypeDesc = null;
    target.rlChangeRecastType = null;
    target.tvChangeRecastTypeHint = null;
    target.tvChangeRecastType = null;
    target.tvChangeRecastTypeTime = null;
    target.ivChange = null;
    target.rlAverageRecastType = null;
    target.tvAverageRecastTypeHint = null;
    target.tvAverageRecastType = null;
    target.tvRecastDetail = null;
    target.tvMinRecastTip = null;
  }
}
