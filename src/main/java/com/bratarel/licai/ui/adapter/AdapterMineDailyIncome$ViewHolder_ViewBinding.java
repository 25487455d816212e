/*
 * Looks up the eight views of the daily-income row holder by resource id: the text fields, two
 * tappable RelativeLayout sections and the arrow ImageView. Unbind nulls all eight and can run
 * only once per instance.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineDailyIncome$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  public AdapterMineDailyIncome.ViewHolder target;

  public AdapterMineDailyIncome$ViewHolder_ViewBinding(AdapterMineDailyIncome.ViewHolder target, View source) {
    this.target = target;

    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_time, "field 'mTextTime'", TextView.class);
    target.mTextTagYesterday = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_tag_yesterday, "field 'mTextTagYesterday'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_total, "field 'mTextTotalIncome'", TextView.class);
    // The two RelativeLayout fields are the click targets the adapter attaches listeners to, so a
    // wrong id here sends taps to the wrong section.
    target.mLayoutRateIncome = Utils.findRequiredViewAsType(source, R.id.layout_adapter_mine_daily_income_earned_rate, "field 'mLayoutRateIncome'", RelativeLayout.class);
    target.mTextRateIncome = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_earned_rate, "field 'mTextRateIncome'", TextView.class);
    // Each lookup throws if the id is missing or the view has a different type than the class
    // given.
    target.ivIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_income_arrow, "field 'ivIncomeArrow'", ImageView.class);
    target.mLayoutAwardIncome = Utils.findRequiredViewAsType(source, R.id.layout_adapter_mine_daily_income_earned_award, "field 'mLayoutAwardIncome'", RelativeLayout.class);
    target.mTextAwardIncome = Utils.findRequiredViewAsType(source, R.id.text_adapter_mine_daily_income_earned_award, "field 'mTextAwardIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineDailyIncome.ViewHolder target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mTextTagYesterday = null;
    target.mTextTotalIncome = null;
    target.mLayoutRateIncome = null;
    target.mTextRateIncome = null;
    target.ivIncomeArrow = null;
    target.mLayoutAwardIncome = null;
    target.mTextAwardIncome = null;
  }
}
