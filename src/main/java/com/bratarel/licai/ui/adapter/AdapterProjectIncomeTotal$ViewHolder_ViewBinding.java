/*
 * Wires and releases the eleven view references of the income-total row holder. The constructor
 * looks up each view by id inside the row view and stores it on the holder, and unbind later
 * clears every one of them. The holder reference is the only state kept. Unbind must follow
 * construction and may run at most once, since its guard rejects a second call.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectIncomeTotal$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind treats null as its marker that the bindings
   * were already cleared.
   */
  public AdapterProjectIncomeTotal.ViewHolder holder;

  public AdapterProjectIncomeTotal$ViewHolder_ViewBinding(AdapterProjectIncomeTotal.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, with the quoted field description in the message, if the id is absent
    // from source or names a view of another type. So a row layout lacking any of these ids never
    // yields a half-filled holder.
    holder.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    holder.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.total_money_text_view, "field 'totalMoneyTextView'", TextView.class);
    holder.investTextView = Utils.findRequiredViewAsType(source, R.id.invest_text_view, "field 'investTextView'", TextView.class);
    holder.investAwardTextView = Utils.findRequiredViewAsType(source, R.id.invest_award_text_view, "field 'investAwardTextView'", TextView.class);
    holder.llAidBonus = Utils.findRequiredViewAsType(source, R.id.ll_aid_bonus, "field 'llAidBonus'", LinearLayout.class);
    holder.mLayoutRecast = Utils.findRequiredViewAsType(source, R.id.layout_recast, "field 'mLayoutRecast'", LinearLayout.class);
    holder.mTextRecast = Utils.findRequiredViewAsType(source, R.id.text_recast, "field 'mTextRecast'", TextView.class);
    holder.mLayoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'mLayoutTransfer'", LinearLayout.class);
    holder.mTextTransfer = Utils.findRequiredViewAsType(source, R.id.text_transfer, "field 'mTextTransfer'", TextView.class);
    holder.redPaperLinear = Utils.findRequiredViewAsType(source, R.id.red_linear, "field 'redPaperLinear'", LinearLayout.class);
    holder.redPaperTv = Utils.findRequiredViewAsType(source, R.id.red_tv, "field 'redPaperTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterProjectIncomeTotal.ViewHolder holder = this.holder;
    // The holder is copied to a local and the field is nulled before the views are cleared. This
    // makes a second unbind call throw here instead of silently clearing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping the view references lets the row views be released even if the holder object itself
    // stays reachable.
    holder.timeTextView = null;
    holder.totalMoneyTextView = null;
    holder.investTextView = null;
    holder.investAwardTextView = null;
    holder.llAidBonus = null;
    holder.mLayoutRecast = null;
    holder.mTextRecast = null;
    holder.mLayoutTransfer = null;
    holder.mTextTransfer = null;
    holder.redPaperLinear = null;
    holder.redPaperTv = null;
  }
}
