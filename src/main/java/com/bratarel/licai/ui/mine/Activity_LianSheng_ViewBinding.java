/*
 * Connects Activity_LianSheng to its views. The constructor looks up each bound id in the source
 * view and stores it in the matching activity field; for clickable ids it also attaches a listener
 * built from this binding and the activity. Clickable views are kept in the view-prefixed fields
 * so unbind can detach their listeners later. unbind may run only once: it clears the activity's
 * fields and the listeners, then drops both references.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.LianShengActionClickListener1;
import app.mine.listeners.LianShengActionClickListener2;
import app.mine.listeners.LianShengActionClickListener3;
import app.mine.listeners.LianShengActionClickListener4;
import app.mine.listeners.LianShengActionClickListener5;
import app.mine.listeners.LianShengActionClickListener6;
import app.mine.listeners.LianShengActionClickListener7;
import app.mine.listeners.LianShengActionClickListener8;
import app.mine.listeners.LianShengActionClickListener9;

public class Activity_LianSheng_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  public Activity_LianSheng target;

  /**
   * Each view-prefixed field keeps one clickable view so that unbind can remove its listener. This
   * one holds the btn_redeem view.
   */
  public View view2131296383;

  /**
   * Holds the btn_transfer view.
   */
  public View view2131296390;

  /**
   * Holds the btn_history_redeem view.
   */
  public View view2131297774;

  /**
   * Holds the btn_history_transfer view.
   */
  public View view2131297852;

  /**
   * Holds the text_loan_hint view.
   */
  public View view2131297665;

  /**
   * Holds the btn_history_income_details view.
   */
  public View view2131297079;

  /**
   * Holds the btn_history_income view.
   */
  public View view2131297078;

  /**
   * Holds the text_loan_record view.
   */
  public View view2131297666;

  /**
   * Holds the btn_repay_calendar view.
   */
  public View view2131297801;

  /**
   * Every lookup runs against source. A missing id fails with an error that quotes the description
   * string naming the field or method, and castView fails when the view has the wrong type.
   */
  public Activity_LianSheng_ViewBinding(final Activity_LianSheng target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field where there is one,
    // saved for unbind, then given its listener.
    View view;
    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mTextBalance'", TextView.class);
    target.mTextPrincipalMatched = Utils.findRequiredViewAsType(source, R.id.text_principal_matched, "field 'mTextPrincipalMatched'", TextView.class);
    target.mTextPrincipalMatchedHint = Utils.findRequiredViewAsType(source, R.id.text_principal_matched_hint, "field 'mTextPrincipalMatchedHint'", TextView.class);
    target.mTextRateIncome = Utils.findRequiredViewAsType(source, R.id.text_rate_income, "field 'mTextRateIncome'", TextView.class);
    target.mTextRateIncomeHint = Utils.findRequiredViewAsType(source, R.id.text_rate_income_hint, "field 'mTextRateIncomeHint'", TextView.class);
    target.mTextPrincipalMatching = Utils.findRequiredViewAsType(source, R.id.text_principal_matching, "field 'mTextPrincipalMatching'", TextView.class);
    target.mTextPrincipalMatchingHint = Utils.findRequiredViewAsType(source, R.id.text_principal_matching_hint, "field 'mTextPrincipalMatchingHint'", TextView.class);
    target.mTextIncomeYesterday = Utils.findRequiredViewAsType(source, R.id.text_income_yesterday, "field 'mTextIncomeYesterday'", TextView.class);
    target.mTextIncomeTotal = Utils.findRequiredViewAsType(source, R.id.text_income_total, "field 'mTextIncomeTotal'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'mBtnRedeem' and method 'onActionClick'");
    target.mBtnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'mBtnRedeem'", Button.class);
    view2131296383 = view;
    // Listener classes 1 to 9 are distinct types, one per clickable id, and each is given this
    // binding and the activity.
    view.setOnClickListener(new LianShengActionClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'mBtnTransfer' and method 'onActionClick'");
    target.mBtnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'mBtnTransfer'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new LianShengActionClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_history_redeem, "field 'mBtnRedeemRecord' and method 'onActionClick'");
    // The record buttons are declared as plain View, so they are stored without a cast.
    target.mBtnRedeemRecord = view;
    view2131297774 = view;
    view.setOnClickListener(new LianShengActionClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.btn_history_transfer, "field 'mBtnTransferRecord' and method 'onActionClick'");
    target.mBtnTransferRecord = view;
    view2131297852 = view;
    view.setOnClickListener(new LianShengActionClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.text_loan_hint, "field 'mTextLoanHint' and method 'onActionClick'");
    // Cast to the material library TextView type, matching the field declaration in the activity.
    target.mTextLoanHint = Utils.castView(view, R.id.text_loan_hint, "field 'mTextLoanHint'", com.rey.material.widget.TextView.class);
    view2131297665 = view;
    view.setOnClickListener(new LianShengActionClickListener5(this, target));
    // Views without a click handler are only looked up and typed into their fields.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.text_prompt_top, "field 'tvPrompt'", TextView.class);
    target.llMiddleMoney = Utils.findRequiredViewAsType(source, R.id.ll_money_middle, "field 'llMiddleMoney'", LinearLayout.class);
    target.tvFirstPlus = Utils.findRequiredViewAsType(source, R.id.tv_first_plus, "field 'tvFirstPlus'", TextView.class);
    target.tvSecondPlus = Utils.findRequiredViewAsType(source, R.id.tv_second_plus, "field 'tvSecondPlus'", TextView.class);
    target.llRateIncomeHint = Utils.findRequiredViewAsType(source, R.id.ll_rate_income_hint, "field 'llRateIncomeHint'", LinearLayout.class);
    target.rlRecords1 = Utils.findRequiredViewAsType(source, R.id.rl_records_1, "field 'rlRecords1'", RelativeLayout.class);
    target.rlRecords2 = Utils.findRequiredViewAsType(source, R.id.rl_records_2, "field 'rlRecords2'", RelativeLayout.class);
    target.ivTransfer = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'ivTransfer'", ImageView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llMoneyColumn3 = Utils.findRequiredViewAsType(source, R.id.ll_money_column_3, "field 'llMoneyColumn3'", LinearLayout.class);
    // The last four ids have a handler but no activity field, so only the view-prefixed fields
    // keep them for unbind.
    view = Utils.findRequiredView(source, R.id.btn_history_income_details, "method 'onActionClick'");
    view2131297079 = view;
    view.setOnClickListener(new LianShengActionClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.btn_history_income, "method 'onActionClick'");
    view2131297078 = view;
    view.setOnClickListener(new LianShengActionClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.text_loan_record, "method 'onActionClick'");
    view2131297666 = view;
    view.setOnClickListener(new LianShengActionClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.btn_repay_calendar, "method 'onActionClick'");
    view2131297801 = view;
    view.setOnClickListener(new LianShengActionClickListener9(this, target));
  }

  @Override
  public void unbind() {
    Activity_LianSheng target = this.target;
    // A second call throws here, because the first call nulled target just below before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views.
    target.mTextBalance = null;
    target.mTextPrincipalMatched = null;
    target.mTextPrincipalMatchedHint = null;
    target.mTextRateIncome = null;
    target.mTextRateIncomeHint = null;
    target.mTextPrincipalMatching = null;
    target.mTextPrincipalMatchingHint = null;
    target.mTextIncomeYesterday = null;
    target.mTextIncomeTotal = null;
    target.mLayoutBottom = null;
    target.mBtnRedeem = null;
    target.mBtnTransfer = null;
    target.mBtnRedeemRecord = null;
    target.mBtnTransferRecord = null;
    target.mTextLoanHint = null;
    target.tvPrompt = null;
    target.llMiddleMoney = null;
    target.tvFirstPlus = null;
    target.tvSecondPlus = null;
    target.llRateIncomeHint = null;
    target.rlRecords1 = null;
    target.rlRecords2 = null;
    target.ivTransfer = null;
    target.llMoney = null;
    target.llMoneyColumn3 = null;

    // Detaching each listener removes the views' references to this binding and the activity; each
    // saved view is then dropped as well.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297774.setOnClickListener(null);
    view2131297774 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
  }
}
