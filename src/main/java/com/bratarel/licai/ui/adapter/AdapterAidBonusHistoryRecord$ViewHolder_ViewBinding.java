/*
 * Connects an AdapterAidBonusHistoryRecord.ViewHolder to its row layout. The constructor looks up
 * seven TextViews in the source view by resource id and stores them in the holder's public fields,
 * and unbind clears those same fields. ButterKnife.bind finds this class by the holder's binary
 * name plus _ViewBinding, so the class name must not change.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterAidBonusHistoryRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets this to null, which is how a second unbind is detected.
   */
  public AdapterAidBonusHistoryRecord.ViewHolder target;

  public AdapterAidBonusHistoryRecord$ViewHolder_ViewBinding(final AdapterAidBonusHistoryRecord.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the inflated
    // item_aid_bonus_history_record row. Every id below must therefore exist in that layout.
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextTime'", TextView.class);
    target.mTextYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'mTextYesterday'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.tv_aid_money, "field 'mTextMoney'", TextView.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_hold_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.tv_total_rate, "field 'mTextRate'", TextView.class);
    target.tvSuperRate = Utils.findRequiredViewAsType(source, R.id.tv_jiabao_rate, "field 'tvSuperRate'", TextView.class);
    target.tvInviteRate = Utils.findRequiredViewAsType(source, R.id.tv_friend_rate, "field 'tvInviteRate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterAidBonusHistoryRecord.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mTextYesterday = null;
    target.mTextMoney = null;
    target.mTextPrincipal = null;
    target.mTextRate = null;
    target.tvSuperRate = null;
    target.tvInviteRate = null;
  }
}
