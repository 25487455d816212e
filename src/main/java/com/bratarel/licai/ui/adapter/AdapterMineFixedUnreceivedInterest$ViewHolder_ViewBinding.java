/*
 * Connects each view field of the fixed-income unreceived-interest row holder to a view inside an
 * inflated row, and clears those links again. The constructor runs first and fills every field by
 * looking up its id under the row root. unbind then empties them and can succeed only once per
 * binding object. Utils.findRequiredViewAsType throws when an id is missing or the view has
 * another type, and puts the quoted field name in its message, so the row layout must contain
 * every id listed here.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineFixedUnreceivedInterest$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  public AdapterMineFixedUnreceivedInterest.ViewHolder target;

  /**
   * source is the inflated row root, and every id is searched among its descendants. One missing
   * view makes the whole constructor throw, so even views that bindData later hides with GONE must
   * exist in the layout.
   */
  public AdapterMineFixedUnreceivedInterest$ViewHolder_ViewBinding(AdapterMineFixedUnreceivedInterest.ViewHolder target,
      View source) {
    this.target = target;

    // rlHeader is the only field checked as a RelativeLayout; every other lookup checks for a
    // TextView, and the class argument makes a wrong widget type fail here rather than at a later
    // cast.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_principal, "field 'mTextPrincipal'", TextView.class);
    target.tvPrincipalHint = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint, "field 'tvPrincipalHint'", TextView.class);
    target.mTextUnreceivedInterest = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest, "field 'mTextUnreceivedInterest'", TextView.class);
    target.mTextUnreceivedInterestHint = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest_hint, "field 'mTextUnreceivedInterestHint'", TextView.class);
    target.mTextUnreceivedInterestDetail = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest_detail, "field 'mTextUnreceivedInterestDetail'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextQuitType = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_quit_type, "field 'mTextQuitType'", TextView.class);
    target.tvQuitTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_quit_type_hint, "field 'tvQuitTypeHint'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_rate, "field 'mTextRate'", TextView.class);
    target.mTextLoanDate = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_loan_date, "field 'mTextLoanDate'", TextView.class);
    // The ids mix snake_case and camelCase names, and each one must match the layout exactly as
    // written.
    target.tvTotalInstallmentsHint = Utils.findRequiredViewAsType(source, R.id.tvTotalInstallmentsHint, "field 'tvTotalInstallmentsHint'", TextView.class);
    target.tvTotalInstallments = Utils.findRequiredViewAsType(source, R.id.tvTotalInstallments, "field 'tvTotalInstallments'", TextView.class);
    target.tvPrincipalHint2 = Utils.findRequiredViewAsType(source, R.id.tvPrincipalHint2, "field 'tvPrincipalHint2'", TextView.class);
    target.tvPrincipal2 = Utils.findRequiredViewAsType(source, R.id.tvPrincipal2, "field 'tvPrincipal2'", TextView.class);
    target.tvInstallmentCheck = Utils.findRequiredViewAsType(source, R.id.tvInstallmentCheck, "field 'tvInstallmentCheck'", TextView.class);
    target.tvConvertRateHint = Utils.findRequiredViewAsType(source, R.id.tvConvertRateHint, "field 'tvConvertRateHint'", TextView.class);
    target.tvConvertRate = Utils.findRequiredViewAsType(source, R.id.tvConvertRate, "field 'tvConvertRate'", TextView.class);
    target.mTextRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_recast_type_hint, "field 'mTextRecastTypeHint'", TextView.class);
    target.mTextRecastTypeDesc = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_recast_type_desc, "field 'mTextRecastTypeDesc'", TextView.class);
    target.tvActualRate = Utils.findRequiredViewAsType(source, R.id.tvActualRate, "field 'tvActualRate'", TextView.class);
    target.tvRecastRate = Utils.findRequiredViewAsType(source, R.id.tvRecastRate, "field 'tvRecastRate'", TextView.class);
    target.tvRecastRateHint = Utils.findRequiredViewAsType(source, R.id.tvRecastRateHint, "field 'tvRecastRateHint'", TextView.class);
    target.tvRewardRateHint = Utils.findRequiredViewAsType(source, R.id.tvRewardRateHint, "field 'tvRewardRateHint'", TextView.class);
    target.tvRewardRate = Utils.findRequiredViewAsType(source, R.id.tvRewardRate, "field 'tvRewardRate'", TextView.class);
  }

  /**
   * Takes the target into a local, clears this.target and then nulls each field, so a second call
   * finds null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    AdapterMineFixedUnreceivedInterest.ViewHolder target = this.target;
    // Fails fast on a repeated unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means a holder that outlives its row no longer points into that
    // row's view tree; fields must be reassigned by a new binding before they are used again.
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
    target.tvConvertRateHint = null;
    target.tvConvertRate = null;
    target.mTextRecastTypeHint = null;
    target.mTextRecastTypeDesc = null;
    target.tvActualRate = null;
    target.tvRecastRate = null;
    target.tvRecastRateHint = null;
    target.tvRewardRateHint = null;
    target.tvRewardRate = null;
  }
}
