/*
 * Connects AdapterAidBonusRedeemRecord.ViewHolder to its row layout. The constructor looks up the
 * amount, time and state TextViews by id and stores them in the holder's fields, and unbind sets
 * them back to null.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterAidBonusRedeemRecord$ViewHolder_ViewBinding implements Unbinder {
  public AdapterAidBonusRedeemRecord.ViewHolder target;

  public AdapterAidBonusRedeemRecord$ViewHolder_ViewBinding(
      final AdapterAidBonusRedeemRecord.ViewHolder target, View source) {
    this.target = target;

    target.tvRedeemAmount = Utils.findRequiredViewAsType(source, R.id.tv_redeem_amount, "field 'tvRedeemAmount'", TextView.class);
    target.tvRedeemTime = Utils.findRequiredViewAsType(source, R.id.tv_redeem_time, "field 'tvRedeemTime'", TextView.class);
    target.tvRedeemState = Utils.findRequiredViewAsType(source, R.id.tv_redeem_state, "field 'tvRedeemState'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterAidBonusRedeemRecord.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedeemAmount = null;
    target.tvRedeemTime = null;
    target.tvRedeemState = null;
  }
}
