/*
 * Binds the red-packet row holder's money and time TextViews by resource id and clears both on
 * unbind, which may run only once per instance.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineDailyAwardRedPacket$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineDailyAwardRedPacket.ViewHolder target;

  public AdapterMineDailyAwardRedPacket$ViewHolder_ViewBinding(AdapterMineDailyAwardRedPacket.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a TextView.
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_adapter_red_packet_get, "field 'mTextMoney'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_time, "field 'mTextTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineDailyAwardRedPacket.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind throw above.
    this.target = null;

    target.mTextMoney = null;
    target.mTextTime = null;
  }
}
