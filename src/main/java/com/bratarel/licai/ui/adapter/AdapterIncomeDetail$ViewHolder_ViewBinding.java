/*
 * Looks up each view of one income-detail row by resource id and stores it in the matching public
 * field of AdapterIncomeDetail.ViewHolder, then clears those fields again on unbind. The
 * constructor fills all sixteen fields in one pass and keeps the holder as target. unbind may run
 * only once after that, because it nulls target and a second call throws. Every lookup is
 * required, so a row layout lacking any of these ids fails at construction instead of leaving a
 * null field behind.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterIncomeDetail$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the bound holder until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  public AdapterIncomeDetail.ViewHolder target;

  public AdapterIncomeDetail$ViewHolder_ViewBinding(AdapterIncomeDetail.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the error ButterKnife raises when the id is absent
    // or the view has a different class.
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextMoneyRate = Utils.findRequiredViewAsType(source, R.id.text_money_rate, "field 'mTextMoneyRate'", TextView.class);
    target.mTextMoneyIncome = Utils.findRequiredViewAsType(source, R.id.text_money_income, "field 'mTextMoneyIncome'", TextView.class);
    target.mTextIncrementRate = Utils.findRequiredViewAsType(source, R.id.text_increment_rate, "field 'mTextIncrementRate'", TextView.class);
    target.mTextIncrementIncome = Utils.findRequiredViewAsType(source, R.id.text_increment_income, "field 'mTextIncrementIncome'", TextView.class);
    // Unlike its neighbours this lookup expects a LinearLayout, so the row layout must use that
    // class for this id or binding fails.
    target.llAidBonus = Utils.findRequiredViewAsType(source, R.id.ll_aid_bonus, "field 'llAidBonus'", LinearLayout.class);
    target.mLayoutRecast = Utils.findRequiredViewAsType(source, R.id.layout_recast, "field 'mLayoutRecast'", LinearLayout.class);
    target.mTextRecastRate = Utils.findRequiredViewAsType(source, R.id.text_recast_rate, "field 'mTextRecastRate'", TextView.class);
    target.mTextRecastIncome = Utils.findRequiredViewAsType(source, R.id.text_recast_income, "field 'mTextRecastIncome'", TextView.class);
    target.mLayoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'mLayoutTransfer'", LinearLayout.class);
    target.mTextTransferRate = Utils.findRequiredViewAsType(source, R.id.text_transfer_rate, "field 'mTextTransferRate'", TextView.class);
    target.mTextTransferIncome = Utils.findRequiredViewAsType(source, R.id.text_transfer_income, "field 'mTextTransferIncome'", TextView.class);
    target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'mLayoutGift'", LinearLayout.class);
    target.mTextGiftIncome = Utils.findRequiredViewAsType(source, R.id.text_gift_income, "field 'mTextGiftIncome'", TextView.class);
    target.mTextCapitalHold = Utils.findRequiredViewAsType(source, R.id.text_capital_hold, "field 'mTextCapitalHold'", TextView.class);
    target.mTextLoadTime = Utils.findRequiredViewAsType(source, R.id.text_load_time, "field 'mTextLoadTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterIncomeDetail.ViewHolder target = this.target;
    // Throwing here makes a double unbind visible instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above even though
    // this call still works on its local copy.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mTextTotalIncome = null;
    target.mTextMoneyRate = null;
    target.mTextMoneyIncome = null;
    target.mTextIncrementRate = null;
    target.mTextIncrementIncome = null;
    target.llAidBonus = null;
    target.mLayoutRecast = null;
    target.mTextRecastRate = null;
    target.mTextRecastIncome = null;
    target.mLayoutTransfer = null;
    target.mTextTransferRate = null;
    target.mTextTransferIncome = null;
    target.mLayoutGift = null;
    target.mTextGiftIncome = null;
    target.mTextCapitalHold = null;
    target.mTextLoadTime = null;
  }
}
