/*
 * Connects the detail activity's fields to their views by id and attaches click listeners to three
 * views whose description strings name onActionClick. The constructor does all the wiring. unbind
 * nulls the same fields, detaches the listeners and clears target, so a second unbind throws.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.FixedLoaningDetailsClickListener;
import app.mine.listeners.FixedLoaningDetailsActionListener;
import app.mine.listeners.FixedLoaningDetailsTapListener;

public class ActivityLianShengFixedLoaningDetails_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a non-null value means the bindings are still live.
   */
  public ActivityLianShengFixedLoaningDetails target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners; two of them
   * are also stored on the target.
   */
  public View incomeHintView;

  public View incomeCheckView;

  public View ruleLinkView;

  public ActivityLianShengFixedLoaningDetails_ViewBinding(
      final ActivityLianShengFixedLoaningDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these ids fails at bind time.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvQuitType = Utils.findRequiredViewAsType(source, R.id.tv_quit_type, "field 'tvQuitType'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvContractRate = Utils.findRequiredViewAsType(source, R.id.tv_contract_rate, "field 'tvContractRate'", TextView.class);
    target.llRecastRate = Utils.findRequiredViewAsType(source, R.id.ll_recast_rate, "field 'llRecastRate'", LinearLayout.class);
    target.tvRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_recast_rate, "field 'tvRecastRate'", TextView.class);
    target.llConvertRate = Utils.findRequiredViewAsType(source, R.id.ll_convert_rate, "field 'llConvertRate'", LinearLayout.class);
    target.tvConvertRate = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate, "field 'tvConvertRate'", TextView.class);
    target.llRewardRate = Utils.findRequiredViewAsType(source, R.id.ll_reward_rate, "field 'llRewardRate'", LinearLayout.class);
    target.tvRewardRate = Utils.findRequiredViewAsType(source, R.id.tv_reward_rate, "field 'tvRewardRate'", TextView.class);
    // The view is found once, cast into the target field, kept for unbind, and given a listener
    // built from this binding and the target.
    view = Utils.findRequiredView(source, R.id.tv_income_hint, "field 'tvIncomeHint' and method 'onActionClick'");
    target.tvIncomeHint = Utils.castView(view, R.id.tv_income_hint, "field 'tvIncomeHint'", TextView.class);
    incomeHintView = view;
    view.setOnClickListener(new FixedLoaningDetailsClickListener(this, target));
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_income_check, "field 'tvIncomeCheck' and method 'onActionClick'");
    target.tvIncomeCheck = Utils.castView(view, R.id.tv_income_check, "field 'tvIncomeCheck'", TextView.class);
    incomeCheckView = view;
    view.setOnClickListener(new FixedLoaningDetailsActionListener(this, target));
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvValueDate = Utils.findRequiredViewAsType(source, R.id.tv_value_date, "field 'tvValueDate'", TextView.class);
    target.tvValueDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_value_date_end, "field 'tvValueDateEnd'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
    target.tvProjectState = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tvProjectState'", TextView.class);
    target.tvRecastType = Utils.findRequiredViewAsType(source, R.id.tv_recast_type, "field 'tvRecastType'", TextView.class);
    target.tvActualRate = Utils.findRequiredViewAsType(source, R.id.tv_actual_rate, "field 'tvActualRate'", TextView.class);
    // The rule link is not stored on the target; this binding holds its only reference, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_rule_link, "method 'onActionClick'");
    ruleLinkView = view;
    view.setOnClickListener(new FixedLoaningDetailsTapListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityLianShengFixedLoaningDetails target = this.target;
    // Fails if unbind is called twice, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvQuitType = null;
    target.tvLoanAmount = null;
    target.tvContractRate = null;
    target.llRecastRate = null;
    target.tvRecastRate = null;
    target.llConvertRate = null;
    target.tvConvertRate = null;
    target.llRewardRate = null;
    target.tvRewardRate = null;
    target.tvIncomeHint = null;
    target.tvIncome = null;
    target.tvIncomeCheck = null;
    target.tvCreatedAt = null;
    target.tvValueDate = null;
    target.tvValueDateEnd = null;
    target.tvDueDate = null;
    target.tvProjectState = null;
    target.tvRecastType = null;
    target.tvActualRate = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the binding or the activity.
    incomeHintView.setOnClickListener(null);
    incomeHintView = null;
    incomeCheckView.setOnClickListener(null);
    incomeCheckView = null;
    ruleLinkView.setOnClickListener(null);
    ruleLinkView = null;
  }
}
