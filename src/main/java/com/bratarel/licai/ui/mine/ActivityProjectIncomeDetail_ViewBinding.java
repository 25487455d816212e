/*
 * Finds the balance text view by id and assigns it to ActivityProjectIncomeDetail's mTextBalance,
 * failing at bind time if the layout lacks it. unbind throws on a repeat call; otherwise it clears
 * the stored activity and nulls that field.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityProjectIncomeDetail_ViewBinding implements Unbinder {
  public ActivityProjectIncomeDetail target;

  public ActivityProjectIncomeDetail_ViewBinding(ActivityProjectIncomeDetail target, View source) {
    this.target = target;

    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.tv_assets_balance_amount, "field 'mTextBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityProjectIncomeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextBalance = null;
  }
}
