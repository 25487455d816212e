/*
 * Binds the redeem screen's views into ActivityLianShengRedeem fields and attaches click
 * listeners, and undoes both when unbinding. The constructor looks up every view by id in source;
 * a required view that is missing, or a cast to the wrong type, throws using the descriptive text
 * passed with it. Six clickable views are kept in fields of this class, each with its own listener
 * class that holds this binding and the target. unbind may run only once: it nulls the target's
 * fields, removes every listener and drops the references so nothing keeps the activity alive.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;

import app.mine.listeners.RedeemHandleClickAltListener;
import app.mine.listeners.RedeemHandleClickFifthListener;
import app.mine.listeners.RedeemHandleClickFourthListener;
import app.mine.listeners.RedeemHandleClickListener;
import app.mine.listeners.RedeemHandleClickSecondListener;
import app.mine.listeners.RedeemHandleClickThirdListener;

/**
 * Provides unbinding from Butter Knife.
 */
public class ActivityLianShengRedeem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public ActivityLianShengRedeem target;

  /**
   * Views held only so unbind can remove their click listeners later.
   */
  public View viewMoneyHold;
  public View viewRedeemNow;
  public View viewOk;
  public View viewMoneyHoldSecond;
  public View viewReadProtocol;
  public View viewMoneyHoldAlt;

  public ActivityLianShengRedeem_ViewBinding(ActivityLianShengRedeem target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain View so the same reference can be stored in the target field,
    // kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.money_hold, "field 'mTextMoneyHold' and method 'HandleClick'");
    target.mTextMoneyHold = Utils.castView(view, R.id.money_hold, "field 'mTextMoneyHold'", TextView.class);
    viewMoneyHold = view;
    // Each clickable view gets a distinct listener class, and every listener receives both this
    // binding and the target.
    view.setOnClickListener(new RedeemHandleClickListener(this, target));
    target.mTextMoneyRedeem = Utils.findRequiredViewAsType(source, R.id.actual_amount_value, "field 'mTextMoneyRedeem'", TextView.class);
    target.mTextMoneyPrincipal = Utils.findRequiredViewAsType(source, R.id.money_principal, "field 'mTextMoneyPrincipal'", TextView.class);
    target.mTextMoneyInterest = Utils.findRequiredViewAsType(source, R.id.money_interest, "field 'mTextMoneyInterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redeem_btn, "field 'redeemNow' and method 'HandleClick'");
    // Cast to the material Button class imported above, whereas the ok view below is cast to the
    // platform android.widget.Button.
    target.redeemNow = Utils.castView(view, R.id.redeem_btn, "field 'redeemNow'", Button.class);
    viewRedeemNow = view;
    view.setOnClickListener(new RedeemHandleClickAltListener(this, target));
    // Views with no click handler are found and cast in one call and are not kept in this class.
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.money_redeem_input, "field 'mEditInput'", EditText.class);
    target.mTextRedeemMoneyHint = Utils.findRequiredViewAsType(source, R.id.money_redeem_hint, "field 'mTextRedeemMoneyHint'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.module_content, "field 'mLayoutContent'", FrameLayout.class);
    target.ivLianlian = Utils.findRequiredViewAsType(source, R.id.iv_lianlian, "field 'ivLianlian'", ImageView.class);
    target.mTextRedeemMoney = Utils.findRequiredViewAsType(source, R.id.money_redeem, "field 'mTextRedeemMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'HandleClick'");
    // Fully qualified because the simple name Button here refers to the material widget.
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", android.widget.Button.class);
    viewOk = view;
    view.setOnClickListener(new RedeemHandleClickSecondListener(this, target));
    target.reslutLinear = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'reslutLinear'", LinearLayout.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultDesc'", TextView.class);
    target.tvNotDueInterest = Utils.findRequiredViewAsType(source, R.id.tv_not_due_interest, "field 'tvNotDueInterest'", TextView.class);
    target.tvCheckInterest = Utils.findRequiredViewAsType(source, R.id.tv_check_interest, "field 'tvCheckInterest'", TextView.class);
    target.tvRulesTitle = Utils.findRequiredViewAsType(source, R.id.tv_rules_title, "field 'tvRulesTitle'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.tvTransferringInterest = Utils.findRequiredViewAsType(source, R.id.tv_transferring_interest, "field 'tvTransferringInterest'", TextView.class);
    // The last three views are bound only for clicks; the target has no fields for them, so unbind
    // clears only their listeners.
    view = Utils.findRequiredView(source, R.id.redeem_all_interest, "method 'HandleClick'");
    viewMoneyHoldSecond = view;
    view.setOnClickListener(new RedeemHandleClickThirdListener(this, target));
    view = Utils.findRequiredView(source, R.id.more_detail, "method 'HandleClick'");
    viewReadProtocol = view;
    view.setOnClickListener(new RedeemHandleClickFourthListener(this, target));
    view = Utils.findRequiredView(source, R.id.ask_hint, "method 'HandleClick'");
    viewMoneyHoldAlt = view;
    view.setOnClickListener(new RedeemHandleClickFifthListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityLianShengRedeem target = this.target;
    // A second call to unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even if a later step throws, the binding
    // still counts as released.
    this.target = null;

    // Every field the constructor set on the target is set back to null, in the same order as it
    // was bound.
    target.mTextMoneyHold = null;
    target.mTextMoneyRedeem = null;
    target.mTextMoneyPrincipal = null;
    target.mTextMoneyInterest = null;
    target.redeemNow = null;
    target.mEditInput = null;
    target.mTextRedeemMoneyHint = null;
    target.scrollView = null;
    target.mLayoutContent = null;
    target.ivLianlian = null;
    target.mTextRedeemMoney = null;
    target.ok = null;
    target.reslutLinear = null;
    target.tvResultDesc = null;
    target.tvNotDueInterest = null;
    target.tvCheckInterest = null;
    target.tvRulesTitle = null;
    target.tvRules = null;
    target.tvTransferringInterest = null;

    // Listeners are removed before the references are dropped, since the views may still be alive
    // in the hierarchy after unbinding.
    viewMoneyHold.setOnClickListener(null);
    viewMoneyHold = null;
    viewRedeemNow.setOnClickListener(null);
    viewRedeemNow = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewMoneyHoldSecond.setOnClickListener(null);
    viewMoneyHoldSecond = null;
    viewReadProtocol.setOnClickListener(null);
    viewReadProtocol = null;
    viewMoneyHoldAlt.setOnClickListener(null);
    viewMoneyHoldAlt = null;
  }
}
