/*
 * Attaches the seven TextView fields of AdapterLianShengRedeemedRecord.ViewHolder to the row's
 * views by resource id and releases them in unbind. The holder is usable only after the
 * constructor completes, and unbind may be called just once.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengRedeemedRecord$ViewHolder_ViewBinding implements Unbinder {
  public AdapterLianShengRedeemedRecord.ViewHolder target;

  public AdapterLianShengRedeemedRecord$ViewHolder_ViewBinding(
      AdapterLianShengRedeemedRecord.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name in its message.
    target.moneyTextView1 = Utils.findRequiredViewAsType(source, 2131296650, "field 'moneyTextView1'", TextView.class);
    target.mTextTimeStart = Utils.findRequiredViewAsType(source, 2131297827, "field 'mTextTimeStart'", TextView.class);
    target.mTextTimeEnd = Utils.findRequiredViewAsType(source, 2131297824, "field 'mTextTimeEnd'", TextView.class);
    target.itemKindHintTv = Utils.findRequiredViewAsType(source, 2131296648, "field 'itemKindHintTv'", TextView.class);
    target.itemKindTv = Utils.findRequiredViewAsType(source, 2131296647, "field 'itemKindTv'", TextView.class);
    target.tvDestinationHint = Utils.findRequiredViewAsType(source, 2131296646, "field 'tvDestinationHint'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, 2131296645, "field 'tvDestination'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengRedeemedRecord.ViewHolder target = this.target;
    // The first call clears target, so every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView1 = null;
    target.mTextTimeStart = null;
    target.mTextTimeEnd = null;
    target.itemKindHintTv = null;
    target.itemKindTv = null;
    target.tvDestinationHint = null;
    target.tvDestination = null;
  }
}
