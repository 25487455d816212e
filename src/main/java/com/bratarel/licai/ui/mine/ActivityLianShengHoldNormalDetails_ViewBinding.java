/*
 * Connects the hold-details screen's layout to its activity. The constructor looks up fifteen text
 * and layout views by id and stores them in the activity's fields. It then gives each of three
 * clickable rows a listener object built from this binding and the activity. The row views are
 * also kept here so unbind can detach their listeners. unbind reverses the constructor and may run
 * only once per binding; after it, the activity's view fields are null.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.HoldNormalDetailsClickListener;
import app.mine.listeners.HoldNormalDetailsTapListener;
import app.mine.listeners.HoldNormalDetailsActionListener;

public class ActivityLianShengHoldNormalDetails_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and a null value is how a second
   * unbind call is detected.
   */
  public ActivityLianShengHoldNormalDetails target;

  /**
   * Row for R.id.layout_matching_item, kept so unbind can clear its click listener; the other two
   * row fields do the same for their ids.
   */
  public View matchingItemView;

  public View totalIncomeItemView;

  public View awardRateItemView;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is absent from source or the view is not
   * of the given class, so the layout must contain every id used here. The quoted text only names
   * the member in that error message.
   */
  public ActivityLianShengHoldNormalDetails_ViewBinding(final ActivityLianShengHoldNormalDetails target, View source) {
    this.target = target;

    View view;
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLockedTime = Utils.findRequiredViewAsType(source, R.id.text_locked_time, "field 'mTextLockedTime'", TextView.class);
    target.mTextHoldTime = Utils.findRequiredViewAsType(source, R.id.text_hold_time, "field 'mTextHoldTime'", TextView.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextMatchingPrincipal = Utils.findRequiredViewAsType(source, R.id.text_matching_principal, "field 'mTextMatchingPrincipal'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_award_rate, "field 'mTextAwardRate'", TextView.class);
    target.mTextQuitType = Utils.findRequiredViewAsType(source, R.id.text_quit_type, "field 'mTextQuitType'", TextView.class);
    target.mLayoutRecastType = Utils.findRequiredViewAsType(source, R.id.layout_recast_type, "field 'mLayoutRecastType'", LinearLayout.class);
    target.mTextLoanTime = Utils.findRequiredViewAsType(source, R.id.text_loan_time, "field 'mTextLoanTime'", TextView.class);
    target.mTextRateStartDate = Utils.findRequiredViewAsType(source, R.id.text_rate_start_date, "field 'mTextRateStartDate'", TextView.class);
    target.mTextLockedTime1 = Utils.findRequiredViewAsType(source, R.id.text_locked_time_1, "field 'mTextLockedTime1'", TextView.class);
    target.mTextRateEndDate = Utils.findRequiredViewAsType(source, R.id.text_rate_end_date, "field 'mTextRateEndDate'", TextView.class);
    target.mTextQuitDate = Utils.findRequiredViewAsType(source, R.id.text_quit_date, "field 'mTextQuitDate'", TextView.class);
    // One local is reused for each row: each view is saved to its field before the next lookup
    // overwrites it.
    view = Utils.findRequiredView(source, R.id.layout_matching_item, "method 'onActionClick'");
    matchingItemView = view;
    view.setOnClickListener(new HoldNormalDetailsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_total_income_item, "method 'onActionClick'");
    totalIncomeItemView = view;
    view.setOnClickListener(new HoldNormalDetailsTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_award_rate_item, "method 'onActionClick'");
    awardRateItemView = view;
    view.setOnClickListener(new HoldNormalDetailsActionListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityLianShengHoldNormalDetails target = this.target;
    // Guards against double unbinding: the first call clears target before anything else, so a
    // second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextProjectName = null;
    target.mTextLockedTime = null;
    target.mTextHoldTime = null;
    target.mTextPrincipal = null;
    target.mTextMatchingPrincipal = null;
    target.mTextTotalIncome = null;
    target.mTextRate = null;
    target.mTextAwardRate = null;
    target.mTextQuitType = null;
    target.mLayoutRecastType = null;
    target.mTextLoanTime = null;
    target.mTextRateStartDate = null;
    target.mTextLockedTime1 = null;
    target.mTextRateEndDate = null;
    target.mTextQuitDate = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // listener objects that hold this binding and the activity.
    matchingItemView.setOnClickListener(null);
    matchingItemView = null;
    totalIncomeItemView.setOnClickListener(null);
    totalIncomeItemView = null;
    awardRateItemView.setOnClickListener(null);
    awardRateItemView = null;
  }
}
