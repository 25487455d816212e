/*
 * Wires views from a fragment's layout into that fragment and attaches click listeners, then
 * undoes all of it in unbind. The constructor looks up each required view by id in the source
 * hierarchy and stores typed references in the target's fields. For each clickable view it keeps
 * the view in a field here and sets a listener built from this binding and the target. unbind may
 * be called at most once: it clears every target field the constructor set, removes every listener
 * it attached and drops its own view references, and a second call throws IllegalStateException.
 */
package com.bratarel.licai.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.SlideViewPager;

import app.chart.LoginedItemClickListener;
import app.chart.LoginedItemClickListener2;
import app.chart.LoginedItemClickListener3;
import app.chart.LoginedItemClickListener4;
import app.chart.LoginedItemClickListener5;
import app.chart.LoginedItemClickListener6;
import app.chart.LoginedItemClickListener7;
import app.chart.LoginedItemClickListener8;
import app.chart.LoginedItemClickListener9;
import app.chart.UpdateAccountClickListener;
import app.chart.AccountHideClickListener;
import app.chart.LoginedItemClickListener10;
import app.chart.LoginedItemClickListener11;
import app.chart.LoginedItemClickListener12;
import app.chart.RechargeClickListener;
import app.chart.WithdrawClickListener;
import app.chart.NotLoginClickListener;
import app.chart.NotLoginClickListener2;
import app.chart.LoginedItemClickListener13;

public class Fragment_mine_new_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  public Fragment_mine_new target;

  /**
   * These view fields exist so unbind can remove the click listeners; several of them (recharge,
   * withdrawals, the two not-login texts and the rl_ rows) have no field on the target, so this
   * binding holds the only reference to them.
   */
  public View viewAccountHide;

  public View viewMessage;

  public View viewMore;

  public View viewAidBonus;

  public View viewRecharge;

  public View viewWithdrawals;

  public View viewNotLoginRegister;

  public View viewNotLogin;

  public View viewCredit;

  public View viewAccountManager;

  public View viewMyCard;

  public View viewRechargeItem;

  public View viewWithdrawItem;

  public View viewMyInvestment;

  public View viewInvestment;

  public View viewMeQueue;

  public View viewMeRedPacket;

  public View viewLianDou;

  public View viewUpdateAccount;

  /**
   * Holds the views found from the literal id list in the constructor, in the same order as that
   * list, each with its own listener instance.
   */
  private View[] viewExtraItems;

  /**
   * Looks up views in a fixed order. ButterKnife's Utils throws IllegalStateException, using the
   * description string in its message, when an id is missing from source or the view has the wrong
   * type, so a layout without any of these ids cannot be bound.
   */
  public Fragment_mine_new_ViewBinding(final Fragment_mine_new target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is stored here, cast into the target field if
    // there is one, copied to its binding field and given a listener before the next lookup
    // overwrites it.
    View view;
    target.anonymousLayout = Utils.findRequiredView(source, R.id.layout_anonymous, "field 'anonymousLayout'");
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    target.loginedLayout = Utils.findRequiredViewAsType(source, R.id.layout_logined, "field 'loginedLayout'", SwipeRefreshLayout.class);
    target.accountRelative = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'accountRelative'", RelativeLayout.class);
    target.mLayoutLoginHeader = Utils.findRequiredViewAsType(source, R.id.layout_login_header, "field 'mLayoutLoginHeader'", RelativeLayout.class);
    // Found untyped first so the same object can be cast into mImageAccountHide and also kept as a
    // plain View in viewAccountHide, where unbind clears its listener.
    view = Utils.findRequiredView(source, R.id.image_account_hide, "field 'mImageAccountHide' and method 'onAccountHide'");
    target.mImageAccountHide = Utils.castView(view, R.id.image_account_hide, "field 'mImageAccountHide'", ImageView.class);
    viewAccountHide = view;
    // The listener gets the final target parameter, not this.target, so what it is handed stays
    // the fragment even after unbind sets the field to null.
    view.setOnClickListener(new AccountHideClickListener(this, target));
    target.iv_MyMessage_Head = Utils.findRequiredViewAsType(source, R.id.iv_MyMessage_Head, "field 'iv_MyMessage_Head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_message, "field 'mImageMessage' and method 'onLoginedItemClick'");
    target.mImageMessage = Utils.castView(view, R.id.image_message, "field 'mImageMessage'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new LoginedItemClickListener10(this, target));
    view = Utils.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'onLoginedItemClick'");
    target.mTextMore = Utils.castView(view, R.id.text_more, "field 'mTextMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new LoginedItemClickListener11(this, target));
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mGroupProjectTab = Utils.findRequiredViewAsType(source, R.id.group_project_tab, "field 'mGroupProjectTab'", RadioGroup.class);
    target.mPagerProject = Utils.findRequiredViewAsType(source, R.id.pager_project, "field 'mPagerProject'", SlideViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", RadioGroup.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextMineMoney = Utils.findRequiredViewAsType(source, R.id.text_mine_money, "field 'mTextMineMoney'", TextView.class);
    target.mTextUsableMoney = Utils.findRequiredViewAsType(source, R.id.text_usable_money, "field 'mTextUsableMoney'", TextView.class);
    target.mTextMeInvest = Utils.findRequiredViewAsType(source, R.id.text_me_invest, "field 'mTextMeInvest'", TextView.class);
    target.mTextMeQueue = Utils.findRequiredViewAsType(source, R.id.text_me_queue, "field 'mTextMeQueue'", TextView.class);
    target.mTextMeRedPacket = Utils.findRequiredViewAsType(source, R.id.text_me_red_packet, "field 'mTextMeRedPacket'", TextView.class);
    target.mTextMeRedPacketUnit = Utils.findRequiredViewAsType(source, R.id.text_me_red_packet_unit, "field 'mTextMeRedPacketUnit'", TextView.class);
    target.mTextMeNoRedPacket = Utils.findRequiredViewAsType(source, R.id.text_me_no_red_packet, "field 'mTextMeNoRedPacket'", TextView.class);
    target.mTextMeLianDou = Utils.findRequiredViewAsType(source, R.id.text_me_liandou, "field 'mTextMeLianDou'", TextView.class);
    target.tvAidBonus = Utils.findRequiredViewAsType(source, R.id.tv_auto_aid_bonus, "field 'tvAidBonus'", TextView.class);
    target.rlMyBusiness = Utils.findRequiredViewAsType(source, R.id.rl_my_business, "field 'rlMyBusiness'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_aid_bonus, "field 'rlAidBonus' and method 'onLoginedItemClick'");
    target.rlAidBonus = Utils.castView(view, R.id.rl_aid_bonus, "field 'rlAidBonus'", RelativeLayout.class);
    viewAidBonus = view;
    view.setOnClickListener(new LoginedItemClickListener12(this, target));
    target.ivMigrate = Utils.findRequiredViewAsType(source, R.id.iv_migrate, "field 'ivMigrate'", ImageView.class);
    // The recharge and withdrawal buttons are bound only for clicks; no target field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onRecharge'");
    viewRecharge = view;
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_withdrawals, "method 'onWithDrawals'");
    viewWithdrawals = view;
    view.setOnClickListener(new WithdrawClickListener(this, target));
    // The register and login texts each get their own listener class, although both descriptions
    // name the same method.
    view = Utils.findRequiredView(source, R.id.text_not_login_register, "method 'onNotLoginClick'");
    viewNotLoginRegister = view;
    view.setOnClickListener(new NotLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_not_login, "method 'onNotLoginClick'");
    viewNotLogin = view;
    view.setOnClickListener(new NotLoginClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_credit, "method 'onLoginedItemClick'");
    viewCredit = view;
    view.setOnClickListener(new LoginedItemClickListener13(this, target));
    // LoginedItemClickListener is built here and again for every extra id below, so those views
    // share this listener class, each with a separate instance.
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "method 'onLoginedItemClick'");
    viewAccountManager = view;
    view.setOnClickListener(new LoginedItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_card, "method 'onLoginedItemClick'");
    viewMyCard = view;
    view.setOnClickListener(new LoginedItemClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_recharge, "method 'onLoginedItemClick'");
    viewRechargeItem = view;
    view.setOnClickListener(new LoginedItemClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onLoginedItemClick'");
    viewWithdrawItem = view;
    view.setOnClickListener(new LoginedItemClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_investment, "method 'onLoginedItemClick'");
    viewMyInvestment = view;
    view.setOnClickListener(new LoginedItemClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.rl_investment, "method 'onLoginedItemClick'");
    viewInvestment = view;
    view.setOnClickListener(new LoginedItemClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.rl_me_queue, "method 'onLoginedItemClick'");
    viewMeQueue = view;
    view.setOnClickListener(new LoginedItemClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.rl_me_red_packet, "method 'onLoginedItemClick'");
    viewMeRedPacket = view;
    view.setOnClickListener(new LoginedItemClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.rl_liandou, "method 'onLoginedItemClick'");
    viewLianDou = view;
    view.setOnClickListener(new LoginedItemClickListener9(this, target));
    // This is the last named view; the views bound after it come from raw ids rather than R.id
    // names.
    view = Utils.findRequiredView(source, R.id.layout_update_account, "method 'onUpdateAccountClick'");
    viewUpdateAccount = view;
    view.setOnClickListener(new UpdateAccountClickListener(this, target));
    // The rows that the fragment's @OnClick names and the lines above leave unbound: total income,
    // money flow, notice, online service and the second "more".
    int[] extraIds = new int[] {2131297077, 2131297070, 2131297699, 2131297700, 2131297697};
    // Sized from extraIds, so adding one id to the list binds one more row, and unbind's loop
    // clears it too.
    viewExtraItems = new View[extraIds.length];
    for (int i = 0; i < extraIds.length; i++) {
      // Same required-view rule as above: an id absent from source throws, and any extras after it
      // in the list are never bound.
      viewExtraItems[i] = Utils.findRequiredView(source, extraIds[i], "method 'onLoginedItemClick'");
      viewExtraItems[i].setOnClickListener(new LoginedItemClickListener(this, target));
    }
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment is cleared; a second unbind
    // then reads null and throws instead of clearing twice.
    Fragment_mine_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 26 fields the constructor assigned, so the fragment keeps no references into
    // the view hierarchy it was bound to.
    target.anonymousLayout = null;
    target.iv_red = null;
    target.loginedLayout = null;
    target.accountRelative = null;
    target.mLayoutLoginHeader = null;
    target.mImageAccountHide = null;
    target.iv_MyMessage_Head = null;
    target.mImageMessage = null;
    target.mTextMore = null;
    target.mTextTitle = null;
    target.mGroupProjectTab = null;
    target.mPagerProject = null;
    target.mIndicator = null;
    target.mTextTotalIncome = null;
    target.mTextMineMoney = null;
    target.mTextUsableMoney = null;
    target.mTextMeInvest = null;
    target.mTextMeQueue = null;
    target.mTextMeRedPacket = null;
    target.mTextMeRedPacketUnit = null;
    target.mTextMeNoRedPacket = null;
    target.mTextMeLianDou = null;
    target.tvAidBonus = null;
    target.rlMyBusiness = null;
    target.rlAidBonus = null;
    target.ivMigrate = null;

    // Each listener is removed before its reference is dropped; the listeners were built with this
    // binding and the target, so removing them stops the views from reaching either object through
    // them.
    viewAccountHide.setOnClickListener(null);
    viewAccountHide = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewAidBonus.setOnClickListener(null);
    viewAidBonus = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdrawals.setOnClickListener(null);
    viewWithdrawals = null;
    viewNotLoginRegister.setOnClickListener(null);
    viewNotLoginRegister = null;
    viewNotLogin.setOnClickListener(null);
    viewNotLogin = null;
    viewCredit.setOnClickListener(null);
    viewCredit = null;
    viewAccountManager.setOnClickListener(null);
    viewAccountManager = null;
    viewMyCard.setOnClickListener(null);
    viewMyCard = null;
    viewRechargeItem.setOnClickListener(null);
    viewRechargeItem = null;
    viewWithdrawItem.setOnClickListener(null);
    viewWithdrawItem = null;
    viewMyInvestment.setOnClickListener(null);
    viewMyInvestment = null;
    viewInvestment.setOnClickListener(null);
    viewInvestment = null;
    viewMeQueue.setOnClickListener(null);
    viewMeQueue = null;
    viewMeRedPacket.setOnClickListener(null);
    viewMeRedPacket = null;
    viewLianDou.setOnClickListener(null);
    viewLianDou = null;
    viewUpdateAccount.setOnClickListener(null);
    viewUpdateAccount = null;
    // viewExtraItems is non-null here because a finished constructor always fills it and the
    // earlier check lets this code run only once.
    for (View extra : viewExtraItems) {
      extra.setOnClickListener(null);
    }
    viewExtraItems = null;
  }
}
