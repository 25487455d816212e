/*
 * Binds the views of ActivityAidBonus into the activity's fields. It also attaches click listeners
 * to four of them: the total-redeemed hint, the total aid bonus hint, the redeem icon and the
 * bonus rate text. Each listener object is built from this binding and the activity. Those four
 * views are kept as fields here so that unbind can detach their listeners. unbind nulls every
 * target field, then removes the listeners; it works once per binding.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.ObservableScrollView;
import com.rey.material.widget.Button;

import app.mine.listeners.AidBonusClickListener4;
import app.mine.listeners.AidBonusClickListener3;
import app.mine.listeners.AidBonusClickListener2;
import app.mine.listeners.AidBonusClickListener1;

public class ActivityAidBonus_ViewBinding implements Unbinder {
  public ActivityAidBonus target;

  /**
   * Raw references to the four clickable views, kept only so unbind can clear their listeners; the
   * other views are held only by the target.
   */
  public View totalRedeemedHintView;
  public View totalAidBonusHintView;
  public View redeemView;
  public View aidBonusRateView;

  public ActivityAidBonus_ViewBinding(final ActivityAidBonus target, View source) {
    this.target = target;

    // Required lookups throw if the view is missing or of another type, naming the field in the
    // error.
    target.tvCanRedeem = Utils.findRequiredViewAsType(source, R.id.tv_can_redeem, "field 'tvCanRedeem'", TextView.class);
    target.tvTotalRedeemed = Utils.findRequiredViewAsType(source, R.id.tv_total_redeemed, "field 'tvTotalRedeemed'", TextView.class);

    // The raw view is fetched first and then cast, so the same instance serves both the typed
    // field and the listener below.
    totalRedeemedHintView = Utils.findRequiredView(source, R.id.tv_total_redeemed_hint, "field 'tvTotalRedeemedHint' and method 'onClickEvent'");
    target.tvTotalRedeemedHint = Utils.castView(totalRedeemedHintView, R.id.tv_total_redeemed_hint, "field 'tvTotalRedeemedHint'", TextView.class);
    // Each listener is built with this binding and the target; the three other clickable views
    // repeat the same lookup, cast and listener pattern.
    totalRedeemedHintView.setOnClickListener(new AidBonusClickListener1(this, target));

    target.tvTotalAidBonus = Utils.findRequiredViewAsType(source, R.id.tv_total_aid_bonus, "field 'tvTotalAidBonus'", TextView.class);

    totalAidBonusHintView = Utils.findRequiredView(source, R.id.tv_total_aid_bonus_hint, "field 'tvTotalAidBonusHint' and method 'onClickEvent'");
    target.tvTotalAidBonusHint = Utils.castView(totalAidBonusHintView, R.id.tv_total_aid_bonus_hint, "field 'tvTotalAidBonusHint'", TextView.class);
    totalAidBonusHintView.setOnClickListener(new AidBonusClickListener2(this, target));

    redeemView = Utils.findRequiredView(source, R.id.iv_redeem, "field 'ivRedeem' and method 'onClickEvent'");
    target.ivRedeem = Utils.castView(redeemView, R.id.iv_redeem, "field 'ivRedeem'", ImageView.class);
    redeemView.setOnClickListener(new AidBonusClickListener3(this, target));

    target.tvYesterdayTotalAidBonus = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total_aid_bonus, "field 'tvYesterdayTotalAidBonus'", TextView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btn_top_right, "field 'btnTopRight'", Button.class);
    target.llAidBonusRules = Utils.findRequiredViewAsType(source, R.id.ll_aid_bonus_rule, "field 'llAidBonusRules'", LinearLayout.class);
    target.tvAidBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_aid_bonus_title, "field 'tvAidBonusTitle'", TextView.class);
    target.tvAidBonusContent = Utils.findRequiredViewAsType(source, R.id.tv_aid_bonus_content, "field 'tvAidBonusContent'", TextView.class);

    aidBonusRateView = Utils.findRequiredView(source, R.id.tv_aid_bonus_rate, "field 'tvAidBonusRate' and method 'onClickEvent'");
    target.tvAidBonusRate = Utils.castView(aidBonusRateView, R.id.tv_aid_bonus_rate, "field 'tvAidBonusRate'", TextView.class);
    aidBonusRateView.setOnClickListener(new AidBonusClickListener4(this, target));

    target.tvYesterdayAidBonus = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_aid_bonus, "field 'tvYesterdayAidBonus'", TextView.class);
    target.tvYesterdayInviteBonus = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_invite_bonus, "field 'tvYesterdayInviteBonus'", TextView.class);
    target.tvYesterdayAidBonusHint = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_aid_bonus_hint, "field 'tvYesterdayAidBonusHint'", TextView.class);
    target.tvYesterdayInviteBonusHint = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_invite_bonus_hint, "field 'tvYesterdayInviteBonusHint'", TextView.class);
    target.tvInviteTop = Utils.findRequiredViewAsType(source, R.id.tv_invite_top, "field 'tvInviteTop'", TextView.class);
    target.ivBonusGoal = Utils.findRequiredViewAsType(source, R.id.iv_bonus_goal, "field 'ivBonusGoal'", ImageView.class);
    // The scroll view is bound as the project's ObservableScrollView type, so the layout must use
    // that class for osv_content.
    target.osvContent = Utils.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    ActivityAidBonus target = this.target;
    // Checking first matters: without it a second unbind would reach the listener views below
    // after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, including the four clickable ones that this binding
    // also holds.
    target.tvCanRedeem = null;
    target.tvTotalRedeemed = null;
    target.tvTotalRedeemedHint = null;
    target.tvTotalAidBonus = null;
    target.tvTotalAidBonusHint = null;
    target.ivRedeem = null;
    target.tvYesterdayTotalAidBonus = null;
    target.btnTopRight = null;
    target.llAidBonusRules = null;
    target.tvAidBonusTitle = null;
    target.tvAidBonusContent = null;
    target.tvAidBonusRate = null;
    target.tvYesterdayAidBonus = null;
    target.tvYesterdayInviteBonus = null;
    target.tvYesterdayAidBonusHint = null;
    target.tvYesterdayInviteBonusHint = null;
    target.tvInviteTop = null;
    target.ivBonusGoal = null;
    target.osvContent = null;

    // Removes each listener before dropping the view reference, so the views no longer point at
    // listener objects built with this binding and the target.
    totalRedeemedHintView.setOnClickListener(null);
    totalRedeemedHintView = null;
    totalAidBonusHintView.setOnClickListener(null);
    totalAidBonusHintView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
    aidBonusRateView.setOnClickListener(null);
    aidBonusRateView = null;
  }
}
