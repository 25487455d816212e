/*
 * Binds the views of ActivityAidBonusRedeem from its layout into the activity's fields, and
 * releases them again in unbind. The constructor fills every field, and unbind nulls the same
 * fields; it can run only once per binding.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;

public class ActivityAidBonusRedeem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks a binding that was already released.
   */
  public ActivityAidBonusRedeem target;

  public ActivityAidBonusRedeem_ViewBinding(ActivityAidBonusRedeem target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, and the quoted field name
    // appears in that error.
    target.llRedeem = Utils.findRequiredViewAsType(source, R.id.llRedeem, "field 'llRedeem'", LinearLayout.class);
    target.tvBonusBalance = Utils.findRequiredViewAsType(source, R.id.tvBonusBalance, "field 'tvBonusBalance'", TextView.class);
    target.etRedeem = Utils.findRequiredViewAsType(source, R.id.etRedeem, "field 'etRedeem'", EditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", TextView.class);
    target.llRedeemResult = Utils.findRequiredViewAsType(source, R.id.llRedeemResult, "field 'llRedeemResult'", LinearLayout.class);
    target.tvRedeemSucceed = Utils.findRequiredViewAsType(source, R.id.tvRedeemSucceed, "field 'tvRedeemSucceed'", TextView.class);
    target.tvRedeemFailed = Utils.findRequiredViewAsType(source, R.id.tvRedeemFailed, "field 'tvRedeemFailed'", TextView.class);
    target.btnGoBack = Utils.findRequiredViewAsType(source, R.id.btnGoBack, "field 'btnGoBack'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAidBonusRedeem target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity holds no views after unbind.
    target.llRedeem = null;
    target.tvBonusBalance = null;
    target.etRedeem = null;
    target.tvAll = null;
    target.btnRedeem = null;
    target.tvRuleTitle = null;
    target.tvRules = null;
    target.llRedeemResult = null;
    target.tvRedeemSucceed = null;
    target.tvRedeemFailed = null;
    target.btnGoBack = null;
  }
}
