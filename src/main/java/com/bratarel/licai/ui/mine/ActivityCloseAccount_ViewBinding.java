/*
 * Connects the close-account screen's nine annotated fields to views found under a given root
 * view, and clears them again on unbind.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

public class ActivityCloseAccount_ViewBinding implements Unbinder {
  public ActivityCloseAccount target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the quoted field, if the id is
   * missing or the view has another type.
   */
  public ActivityCloseAccount_ViewBinding(ActivityCloseAccount target, View source) {
    this.target = target;

    target.rlCloseAccount = Utils.findRequiredViewAsType(source, R.id.rl_close_account, "field 'rlCloseAccount'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.cbAgreeProtocols = Utils.findRequiredViewAsType(source, R.id.cb_agree_protocols, "field 'cbAgreeProtocols'", CheckBox.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.rlCloseAccountResult = Utils.findRequiredViewAsType(source, R.id.rl_close_account_result, "field 'rlCloseAccountResult'", RelativeLayout.class);
    target.tvSucceedTip = Utils.findRequiredViewAsType(source, R.id.tv_succeed_tip, "field 'tvSucceedTip'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvProtocols = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocols'", TextView.class);
    target.tvSucceedDesc = Utils.findRequiredViewAsType(source, R.id.tv_succeed_desc, "field 'tvSucceedDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCloseAccount target = this.target;
    // Because target is nulled on the first unbind, a second call throws. After that, every bound
    // field on the activity is null, so views must not be accessed once the binding is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCloseAccount = null;
    target.tvAccount = null;
    target.cbAgreeProtocols = null;
    target.btnClose = null;
    target.rlCloseAccountResult = null;
    target.tvSucceedTip = null;
    target.llAgreement = null;
    target.tvProtocols = null;
    target.tvSucceedDesc = null;
  }
}
