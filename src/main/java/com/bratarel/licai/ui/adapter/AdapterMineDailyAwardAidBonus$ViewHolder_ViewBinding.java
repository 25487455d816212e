/*
 * Looks up the five TextView fields of the aid-bonus row holder in its row view and clears them on
 * unbind. Each lookup is by resource id with a cast to TextView, and unbind works only once per
 * instance because it drops the target reference first.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineDailyAwardAidBonus$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineDailyAwardAidBonus.ViewHolder target;

  public AdapterMineDailyAwardAidBonus$ViewHolder_ViewBinding(AdapterMineDailyAwardAidBonus.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not a TextView; the quoted field name goes
    // into that error.
    target.mTextAidBonusAward = Utils.findRequiredViewAsType(source, R.id.text_adapter_aid_bonus_award, "field 'mTextAidBonusAward'", TextView.class);
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_award_aid_bonus_ptcpn, "field 'mTextPrincipal'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_award_aid_bonus_rate, "field 'mTextRate'", TextView.class);
    target.tvSuperRate = Utils.findRequiredViewAsType(source, R.id.tvSuperRate, "field 'tvSuperRate'", TextView.class);
    target.tvInviteRate = Utils.findRequiredViewAsType(source, R.id.tvInviteRate, "field 'tvInviteRate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineDailyAwardAidBonus.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextAidBonusAward = null;
    target.mTextPrincipal = null;
    target.mTextRate = null;
    target.tvSuperRate = null;
    target.tvInviteRate = null;
  }
}
