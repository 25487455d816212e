/*
 * Connects an AdapterLianShengTransferringRecord.ViewHolder to the four TextViews of one row. The
 * constructor finds each view by id in the row's root view, and unbind nulls them again, one time
 * only.
 */
package com.bratarel.licai.ui.adapter;

import android.support.v7.viewpager.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengTransferringRecord$ViewHolder_ViewBinding implements Unbinder {
  public AdapterLianShengTransferringRecord.ViewHolder target;

  public AdapterLianShengTransferringRecord$ViewHolder_ViewBinding(
      AdapterLianShengTransferringRecord.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not a TextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTextTitle'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.money_tv1, "field 'mTextMoney'", TextView.class);
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mTextCreateTime'", TextView.class);
    target.tvTransferSource = Utils.findRequiredViewAsType(source, R.id.tv_transfer_source, "field 'tvTransferSource'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengTransferringRecord.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextMoney = null;
    target.mTextCreateTime = null;
    target.tvTransferSource = null;
  }
}
