/*
 * Connects an AdapterLianShengTransferedRecord.ViewHolder to the five TextViews of one row, and
 * later lets it go. The constructor finds each view by id in the row's root view and assigns the
 * holder's fields. unbind nulls them all and may be called only once.
 */
package com.bratarel.licai.ui.adapter;

import android.support.v7.viewpager.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengTransferedRecord$ViewHolder_ViewBinding implements Unbinder {
  public AdapterLianShengTransferedRecord.ViewHolder target;

  public AdapterLianShengTransferedRecord$ViewHolder_ViewBinding(
      AdapterLianShengTransferedRecord.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // is not a TextView, so the layout must contain all five ids.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTextTitle'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.money_tv1, "field 'mTextMoney'", TextView.class);
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mTextCreateTime'", TextView.class);
    target.mTextCompleteTime = Utils.findRequiredViewAsType(source, R.id.complete_time_tv, "field 'mTextCompleteTime'", TextView.class);
    target.tvTransferSource = Utils.findRequiredViewAsType(source, R.id.tv_transfer_source, "field 'tvTransferSource'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengTransferedRecord.ViewHolder target = this.target;
    // The target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextMoney = null;
    target.mTextCreateTime = null;
    target.mTextCompleteTime = null;
    target.tvTransferSource = null;
  }
}
