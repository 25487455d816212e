/*
 * Binds the five text views of one interest-transfer row into
 * AdapterInterestTransferRecord.ViewHolder by resource id and nulls them on unbind. Every lookup
 * is required and type-checked, so a missing id or a non-TextView fails when the binding is built.
 * unbind can run once; after it target is null and any later call throws.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterInterestTransferRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check there tests.
   */
  public AdapterInterestTransferRecord.ViewHolder target;

  public AdapterInterestTransferRecord$ViewHolder_ViewBinding(
      AdapterInterestTransferRecord.ViewHolder target, View source) {
    this.target = target;

    target.tvDiscountedInterest = Utils.findRequiredViewAsType(source, R.id.tv_discounted_interest, "field 'tvDiscountedInterest'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTransferInterest = Utils.findRequiredViewAsType(source, R.id.tv_transfer_interest, "field 'tvTransferInterest'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountInterest = Utils.findRequiredViewAsType(source, R.id.tv_discount_interest, "field 'tvDiscountInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterInterestTransferRecord.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind reaches the throw above.
    this.target = null;

    target.tvDiscountedInterest = null;
    target.tvDate = null;
    target.tvTransferInterest = null;
    target.tvDiscount = null;
    target.tvDiscountInterest = null;
  }
}
