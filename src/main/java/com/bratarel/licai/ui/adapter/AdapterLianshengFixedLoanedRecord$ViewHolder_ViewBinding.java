/*
 * Binds the views of one fixed-loan record row to the matching ViewHolder fields and releases them
 * again. The constructor looks up each view by its resource id in the inflated row and stores it
 * on the holder. unbind then nulls the same fields in the same order. ButterKnife.bind, called
 * from the ViewHolder constructor, finds this class by appending _ViewBinding to the holder's
 * runtime class name, which for a nested class contains the '$'. For that reason the class name
 * must not change. The field lists here must stay in step with the @BindView fields in ViewHolder.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterLianshengFixedLoanedRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is null once unbind has run, and unbind uses
   * that null as its already-unbound marker.
   */
  public AdapterLianshengFixedLoanedRecord.ViewHolder target;

  /**
   * Each lookup searches the source view's tree for the id. It requires a view of the stated
   * class, and a missing or mismatched view makes construction fail. The holder is therefore never
   * left half-bound without an error.
   */
  public AdapterLianshengFixedLoanedRecord$ViewHolder_ViewBinding(
      AdapterLianshengFixedLoanedRecord.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only to build the error message when the lookup fails.
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextReceivedInterest = Utils.findRequiredViewAsType(source, R.id.text_received_interest, "field 'mTextReceivedInterest'", TextView.class);
    target.mTextReceivedInterestHint = Utils.findRequiredViewAsType(source, R.id.text_received_interest_hint, "field 'mTextReceivedInterestHint'", TextView.class);
    target.mTextReceivedInterestDetail = Utils.findRequiredViewAsType(source, R.id.text_received_interest_detail, "field 'mTextReceivedInterestDetail'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextQuitType = Utils.findRequiredViewAsType(source, R.id.text_quit_type, "field 'mTextQuitType'", TextView.class);
    target.mTextQuitTypeHint = Utils.findRequiredViewAsType(source, R.id.text_quit_type_hint, "field 'mTextQuitTypeHint'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.tvPromiseRateHint = Utils.findRequiredViewAsType(source, R.id.tv_promise_rate_hint, "field 'tvPromiseRateHint'", TextView.class);
    target.tvPromiseRate = Utils.findRequiredViewAsType(source, R.id.tv_promise_rate, "field 'tvPromiseRate'", TextView.class);
    target.mTextRecastRate = Utils.findRequiredViewAsType(source, R.id.text_recast_rate, "field 'mTextRecastRate'", TextView.class);
    target.mTextRecastRateHint = Utils.findRequiredViewAsType(source, R.id.text_recast_rate_hint, "field 'mTextRecastRateHint'", TextView.class);
    target.tvConvertRateHint = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate_hint, "field 'tvConvertRateHint'", TextView.class);
    target.tvConvertRate = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate, "field 'tvConvertRate'", TextView.class);
    target.tvRewardRateHint = Utils.findRequiredViewAsType(source, R.id.tv_reward_rate_hint, "field 'tvRewardRateHint'", TextView.class);
    target.tvRewardRate = Utils.findRequiredViewAsType(source, R.id.tv_reward_rate, "field 'tvRewardRate'", TextView.class);
    target.mTextLoanDate = Utils.findRequiredViewAsType(source, R.id.text_loan_date, "field 'mTextLoanDate'", TextView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'mTextStartDate'", TextView.class);
    target.mTextStartDateHint = Utils.findRequiredViewAsType(source, R.id.text_start_date_hint, "field 'mTextStartDateHint'", TextView.class);
    target.mTextEndDate = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'mTextEndDate'", TextView.class);
    target.mTextEndDateHint = Utils.findRequiredViewAsType(source, R.id.text_end_date_hint, "field 'mTextEndDateHint'", TextView.class);
    target.mTextQuitDateHint = Utils.findRequiredViewAsType(source, R.id.text_quit_date_hint, "field 'mTextQuitDateHint'", TextView.class);
    target.mTextQuitDate = Utils.findRequiredViewAsType(source, R.id.text_quit_date, "field 'mTextQuitDate'", TextView.class);
    target.tvRepayTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_repay_type_hint, "field 'tvRepayTypeHint'", TextView.class);
    target.tvRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'tvRepayType'", TextView.class);
    target.tvInstallmentsHint = Utils.findRequiredViewAsType(source, R.id.tv_installments_hint, "field 'tvInstallmentsHint'", TextView.class);
    target.tvInstallments = Utils.findRequiredViewAsType(source, R.id.tv_installments, "field 'tvInstallments'", TextView.class);
    target.tvInstallmentCheck = Utils.findRequiredViewAsType(source, R.id.tv_installment_check, "field 'tvInstallmentCheck'", TextView.class);
    target.tvPrincipalHint2 = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint2, "field 'tvPrincipalHint2'", TextView.class);
    target.tvPrincipal2 = Utils.findRequiredViewAsType(source, R.id.tv_principal2, "field 'tvPrincipal2'", TextView.class);
    target.tvSourceHint = Utils.findRequiredViewAsType(source, R.id.tv_source_hint, "field 'tvSourceHint'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.mTextRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.text_recast_type_hint, "field 'mTextRecastTypeHint'", TextView.class);
    target.mTextRecastTypeDesc = Utils.findRequiredViewAsType(source, R.id.text_recast_type_desc, "field 'mTextRecastTypeDesc'", TextView.class);
    // The row containers rlChangeRecastType and rlAverageRecastType are looked up as
    // RelativeLayout. Every other view here is a TextView. The layout must use those classes for
    // these ids.
    target.rlChangeRecastType = Utils.findRequiredViewAsType(source, R.id.rl_change_recast_type, "field 'rlChangeRecastType'", RelativeLayout.class);
    target.tvChangeRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_change_recast_type_hint, "field 'tvChangeRecastTypeHint'", TextView.class);
    target.tvChangeRecastType = Utils.findRequiredViewAsType(source, R.id.tv_change_recast_type, "field 'tvChangeRecastType'", TextView.class);
    target.rlAverageRecastType = Utils.findRequiredViewAsType(source, R.id.rl_average_recast_type, "field 'rlAverageRecastType'", RelativeLayout.class);
    target.tvAverageRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type_hint, "field 'tvAverageRecastTypeHint'", TextView.class);
    target.tvAverageRecastType = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type, "field 'tvAverageRecastType'", TextView.class);
    target.tvRecastDetail = Utils.findRequiredViewAsType(source, R.id.tv_recast_detail, "field 'tvRecastDetail'", TextView.class);
    // Adding a view to ViewHolder needs a lookup line here, a matching null line in unbind, and a
    // @BindView field on the holder.
    target.tvMinRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_min_recast_tip, "field 'tvMinRecastTip'", TextView.class);
  }

  /**
   * Clears every view reference held by the holder. After this, any use of those fields, for
   * example a later ViewHolder.bind call, would hit null.
   */
  @Override
  public void unbind() {
    AdapterLianshengFixedLoanedRecord.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbinding twice is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled. The holder is kept in a local, so the work
    // below still reaches it.
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views, so the holder
    // no longer keeps them reachable.
    target.mTextPrincipal = null;
    target.mTextReceivedInterest = null;
    target.mTextReceivedInterestHint = null;
    target.mTextReceivedInterestDetail = null;
    target.mTextProjectName = null;
    target.mTextQuitType = null;
    target.mTextQuitTypeHint = null;
    target.mTextRate = null;
    target.tvPromiseRateHint = null;
    target.tvPromiseRate = null;
    target.mTextRecastRate = null;
    target.mTextRecastRateHint = null;
    target.tvConvertRateHint = null;
    target.tvConvertRate = null;
    target.tvRewardRateHint = null;
    target.tvRewardRate = null;
    target.mTextLoanDate = null;
    target.mTextStartDate = null;
    target.mTextStartDateHint = null;
    target.mTextEndDate = null;
    target.mTextEndDateHint = null;
    target.mTextQuitDateHint = null;
    target.mTextQuitDate = null;
    target.tvRepayTypeHint = null;
    target.tvRepayType = null;
    target.tvInstallmentsHint = null;
    target.tvInstallments = null;
    target.tvInstallmentCheck = null;
    target.tvPrincipalHint2 = null;
    target.tvPrincipal2 = null;
    target.tvSourceHint = null;
    target.tvSource = null;
    target.mTextRecastTypeHint = null;
    target.mTextRecastTypeDesc = null;
    target.rlChangeRecastType = null;
    target.tvChangeRecastTypeHint = null;
    target.tvChangeRecastType = null;
    target.rlAverageRecastType = null;
    target.tvAverageRecastTypeHint = null;
    target.tvAverageRecastType = null;
    target.tvRecastDetail = null;
    // This is the last of the fields, matching the last lookup in the constructor.
    target.tvMinRecastTip = null;
  }
}
