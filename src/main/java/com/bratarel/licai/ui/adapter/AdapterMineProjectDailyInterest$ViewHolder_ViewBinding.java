/*
 * Connects the seven text fields of the daily-interest row holder to views under the row root, and
 * clears them again. The constructor must come first; unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException. Each lookup throws if its id is missing
 * or is not a TextView.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineProjectDailyInterest$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineProjectDailyInterest.ViewHolder target;

  public AdapterMineProjectDailyInterest$ViewHolder_ViewBinding(AdapterMineProjectDailyInterest.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextIncomeTime = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_income_time, "field 'mTextIncomeTime'", TextView.class);
    // mTextIncome is looked up with the same id name that the fixed-income row uses for its
    // unreceived interest, so the daily row layout must declare that id too.
    target.mTextIncome = Utils.findRequiredViewAsType(source, R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest, "field 'mTextIncome'", TextView.class);
    target.mTextProjectIncome = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_project_income, "field 'mTextProjectIncome'", TextView.class);
    target.mTextRecastHint = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_recast_hint, "field 'mTextRecastHint'", TextView.class);
    target.mTextRecast = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_recast, "field 'mTextRecast'", TextView.class);
    target.mTextTransferHint = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_transfer_hint, "field 'mTextTransferHint'", TextView.class);
    target.mTextTransfer = Utils.findRequiredViewAsType(source, R.id.item_mine_project_daily_interest_text_transfer, "field 'mTextTransfer'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineProjectDailyInterest.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextIncomeTime = null;
    target.mTextIncome = null;
    target.mTextProjectIncome = null;
    target.mTextRecastHint = null;
    target.mTextRecast = null;
    target.mTextTransferHint = null;
    target.mTextTransfer = null;
  }
}
