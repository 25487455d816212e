/*
 * Binds the five TextView fields of AdapterLianShengRedeemDetail.ViewHolder to row views by their
 * R.id constants and clears them again in unbind, which may run only once after construction.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengRedeemDetail$ViewHolder_ViewBinding implements Unbinder {
  public AdapterLianShengRedeemDetail.ViewHolder target;

  public AdapterLianShengRedeemDetail$ViewHolder_ViewBinding(
      AdapterLianShengRedeemDetail.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // found is not a TextView.
    target.mTextPrincipal = Utils.findRequiredViewAsType(source, R.id.redeem_detail_principal, "field 'mTextPrincipal'", TextView.class);
    target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.redeem_detail_total_income, "field 'mTextTotalIncome'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.redeem_detail_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextLockedTime = Utils.findRequiredViewAsType(source, R.id.redeem_detail_locked_time, "field 'mTextLockedTime'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.redeem_detail_rate, "field 'mTextRate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengRedeemDetail.ViewHolder target = this.target;
    // target is set to null on the first unbind, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPrincipal = null;
    target.mTextTotalIncome = null;
    target.mTextProjectName = null;
    target.mTextLockedTime = null;
    target.mTextRate = null;
  }
}
