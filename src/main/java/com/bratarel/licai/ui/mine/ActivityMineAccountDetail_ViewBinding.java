/*
 * Binds the six TextViews of ActivityMineAccountDetail by id and releases them again, in the form
 * ButterKnife expects of a binding class. The constructor fills the target's fields from the given
 * root view, and unbind drops the target reference and nulls those fields.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityMineAccountDetail_ViewBinding implements Unbinder {
  public ActivityMineAccountDetail target;

  public ActivityMineAccountDetail_ViewBinding(ActivityMineAccountDetail target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView.
    target.mTextTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_totalAccount, "field 'mTextTotalAccount'", TextView.class);
    target.mTextInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalInvestAmount, "field 'mTextInvestMoney'", TextView.class);
    target.mTextQueueMoney = Utils.findRequiredViewAsType(source, R.id.tv_projectQueueAmount, "field 'mTextQueueMoney'", TextView.class);
    target.mTextAwardMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalBonus, "field 'mTextAwardMoney'", TextView.class);
    target.mTextUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_balAmount, "field 'mTextUsableMoney'", TextView.class);
    target.tvAwardMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_totalBonus_hint, "field 'tvAwardMoneyHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMineAccountDetail target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalAccount = null;
    target.mTextInvestMoney = null;
    target.mTextQueueMoney = null;
    target.mTextAwardMoney = null;
    target.mTextUsableMoney = null;
    target.tvAwardMoneyHint = null;
  }
}
