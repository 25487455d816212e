/*
 * Connects an AdapterLianShengRedeemingRecord.ViewHolder to the six TextViews of one row, and
 * later lets it go. The constructor finds each view by id inside the row's root view and stores it
 * in the matching holder field. unbind then drops the holder and nulls every field, and it can run
 * only once per binding.
 */
package com.bratarel.licai.ui.adapter;

import android.support.v7.viewpager.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengRedeemingRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public AdapterLianShengRedeemingRecord.ViewHolder target;

  public AdapterLianShengRedeemingRecord$ViewHolder_ViewBinding(
      AdapterLianShengRedeemingRecord.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // is not a TextView, so the row layout must contain all six ids.
    target.moneyTextView2 = Utils.findRequiredViewAsType(source, R.id.money_tv2, "field 'moneyTextView2'", TextView.class);
    target.operTimeTextView = Utils.findRequiredViewAsType(source, R.id.oper_time_tv, "field 'operTimeTextView'", TextView.class);
    target.mTextKindHint = Utils.findRequiredViewAsType(source, R.id.text_kind_hint, "field 'mTextKindHint'", TextView.class);
    target.mTextKind = Utils.findRequiredViewAsType(source, R.id.text_kind, "field 'mTextKind'", TextView.class);
    target.tvDestinationHint = Utils.findRequiredViewAsType(source, R.id.tv_destination_hint, "field 'tvDestinationHint'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengRedeemingRecord.ViewHolder target = this.target;
    // The reference is cleared before the fields are nulled, so a repeated call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView2 = null;
    target.operTimeTextView = null;
    target.mTextKindHint = null;
    target.mTextKind = null;
    target.tvDestinationHint = null;
    target.tvDestination = null;
  }
}
