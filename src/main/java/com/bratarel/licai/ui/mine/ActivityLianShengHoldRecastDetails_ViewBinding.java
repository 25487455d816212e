/*
 * Connects the recast hold-details activity to its layout. The constructor finds twelve text views
 * by id and writes them into the activity's @BindView fields. It then gives each of four clickable
 * rows, the ids listed in the activity's @OnClick, a listener object built from this binding and
 * the activity. The row views are kept here so unbind can remove those listeners. unbind clears
 * the activity fields and the listeners and may be called only once.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.HoldRecastDetailsActionListener;
import app.mine.listeners.HoldRecastDetailsActionAltListener;
import app.mine.listeners.HoldRecastDetailsActionSecondListener;
import app.mine.listeners.HoldRecastDetailsClickListener;

public class ActivityLianShengHoldRecastDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public ActivityLianShengHoldRecastDetails target;

  public View matchingItemView;

  public View totalIncomeItemView;

  public View awardRateItemView;

  /**
   * Fourth clickable row, kept like the other three so unbind can detach its listener.
   */
  public View loanItemView;

  /**
   * Each lookup throws if the id is missing from source, and a typed lookup also throws if the
   * view is of another class. The quoted text only names the member in that error.
   */
  public ActivityLianShengHoldRecastDetails_ViewBinding(final ActivityLianShengHoldRecastDetails target, View source) {
    this.target = target;

    View view;
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLoanTime = Utils.findRequiredViewAsType(source, R.id.text_loan_time, "field 'mTextLoanTime'", TextView.class);
    target.mTextLockedTime = Utils.findRequiredViewAsType(source, R.id.text_locked_time, "field 'mTextLockedTime'", TextView.class);
    target.mTextHoldTime = Utils.findRequiredViewAsType(source, R.id.text_hold_time, "field 'mTextHoldTime'", TextView.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextMatchingPrincipal = Utils.findRequiredViewAsType(source, R.id.text_matching_principal, "field 'mTextMatchingPrincipal'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextRedeemMoney = Utils.findRequiredViewAsType(source, R.id.text_redeem_money, "field 'mTextRedeemMoney'", TextView.class);
    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mTextBalance'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_award_rate, "field 'mTextAwardRate'", TextView.class);
    target.mTextLockDate = Utils.findRequiredViewAsType(source, R.id.text_lock_date, "field 'mTextLockDate'", TextView.class);
    // One local is reused: each row view is saved to its field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.layout_matching_item, "method 'onActionClick'");
    matchingItemView = view;
    view.setOnClickListener(new HoldRecastDetailsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_total_income_item, "method 'onActionClick'");
    totalIncomeItemView = view;
    view.setOnClickListener(new HoldRecastDetailsActionListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_award_rate_item, "method 'onActionClick'");
    awardRateItemView = view;
    view.setOnClickListener(new HoldRecastDetailsActionAltListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_loan_item, "method 'onActionClick'");
    loanItemView = view;
    view.setOnClickListener(new HoldRecastDetailsActionSecondListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityLianShengHoldRecastDetails target = this.target;
    // A second unbind fails here, because the first one cleared target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextProjectName = null;
    target.mTextLoanTime = null;
    target.mTextLockedTime = null;
    target.mTextHoldTime = null;
    target.mTextPrincipal = null;
    target.mTextMatchingPrincipal = null;
    target.mTextTotalIncome = null;
    target.mTextRedeemMoney = null;
    target.mTextBalance = null;
    target.mTextRate = null;
    target.mTextAwardRate = null;
    target.mTextLockDate = null;

    // Removing the listeners drops the views' references to the listener objects, which hold this
    // binding and the activity.
    matchingItemView.setOnClickListener(null);
    matchingItemView = null;
    totalIncomeItemView.setOnClickListener(null);
    totalIncomeItemView = null;
    awardRateItemView.setOnClickListener(null);
    awardRateItemView = null;
    loanItemView.setOnClickListener(null);
    loanItemView = null;
  }
}
