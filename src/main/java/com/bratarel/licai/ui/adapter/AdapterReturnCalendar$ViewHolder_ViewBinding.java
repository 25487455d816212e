/*
 * Finds the sixteen views of a return-calendar row by resource id and assigns them to the matching
 * ViewHolder fields. On unbind it sets every one of those fields back to null. The target is
 * cleared before the fields, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterReturnCalendar$ViewHolder_ViewBinding implements Unbinder {
  public AdapterReturnCalendar.ViewHolder target;

  public AdapterReturnCalendar$ViewHolder_ViewBinding(AdapterReturnCalendar.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks one of these ids, binding stops in this
    // constructor, so each id here must exist in item_return_calendar.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStateNormal = Utils.findRequiredViewAsType(source, R.id.tv_state_normal, "field 'tvStateNormal'", TextView.class);
    target.tvStateDealing = Utils.findRequiredViewAsType(source, R.id.tv_state_dealing, "field 'tvStateDealing'", TextView.class);
    target.tvStateExpired = Utils.findRequiredViewAsType(source, R.id.tv_state_expired, "field 'tvStateExpired'", TextView.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.tvInvestAt = Utils.findRequiredViewAsType(source, R.id.tv_invest_at, "field 'tvInvestAt'", TextView.class);
    target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'tvAmountHint'", TextView.class);
    target.tvPrincipalHint = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint, "field 'tvPrincipalHint'", TextView.class);
    target.tvInterestHint = Utils.findRequiredViewAsType(source, R.id.tv_interest_hint, "field 'tvInterestHint'", TextView.class);
    target.llInstallments = Utils.findRequiredViewAsType(source, R.id.ll_installments, "field 'llInstallments'", LinearLayout.class);
    target.tvCurrentInstallment = Utils.findRequiredViewAsType(source, R.id.tv_current_installment, "field 'tvCurrentInstallment'", TextView.class);
    target.tvTotalInstallments = Utils.findRequiredViewAsType(source, R.id.tv_total_installments, "field 'tvTotalInstallments'", TextView.class);
    // The two installment marker views use findRequiredView without a class check, so in the
    // layout they may be any View type. The typed lookups above also check the class.
    target.vWithoutInstallment = Utils.findRequiredView(source, R.id.v_without_installment, "field 'vWithoutInstallment'");
    target.vWithInstallment = Utils.findRequiredView(source, R.id.v_with_installment, "field 'vWithInstallment'");
  }

  @Override
  public void unbind() {
    AdapterReturnCalendar.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvAmount = null;
    target.tvStateNormal = null;
    target.tvStateDealing = null;
    target.tvStateExpired = null;
    target.tvPrincipal = null;
    target.tvInterest = null;
    target.tvInvestAt = null;
    target.tvAmountHint = null;
    target.tvPrincipalHint = null;
    target.tvInterestHint = null;
    target.llInstallments = null;
    target.tvCurrentInstallment = null;
    target.tvTotalInstallments = null;
    target.vWithoutInstallment = null;
    target.vWithInstallment = null;
  }
}
