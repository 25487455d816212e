/*
 * Binds the eight TextView fields of Fragment_Transfer_Recharge to views found by id in a source
 * view, and clears them on unbind. The constructor must run before the fragment reads its fields.
 * unbind can succeed only once, because a second call finds target null and throws.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class Fragment_Transfer_Recharge_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the bindings as cleared.
   */
  public Fragment_Transfer_Recharge target;

  public Fragment_Transfer_Recharge_ViewBinding(Fragment_Transfer_Recharge target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with the quoted field description if the id is
    // missing or the view is not a TextView.
    target.lookTime = Utils.findRequiredViewAsType(source, R.id.look_time, "field 'lookTime'", TextView.class);
    target.rechargeAccountHint = Utils.findRequiredViewAsType(source, R.id.recharge_account_hint, "field 'rechargeAccountHint'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.electronicAccount = Utils.findRequiredViewAsType(source, R.id.electronic_account, "field 'electronicAccount'", TextView.class);
    target.copyAcount = Utils.findRequiredViewAsType(source, R.id.copy_acount, "field 'copyAcount'", TextView.class);
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.opening_bank, "field 'openingBank'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_Transfer_Recharge target = this.target;
    // A repeated unbind throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call sees null.
    this.target = null;

    // Nulling the view references stops the fragment from holding views after they are torn down.
    target.lookTime = null;
    target.rechargeAccountHint = null;
    target.accountName = null;
    target.electronicAccount = null;
    target.copyAcount = null;
    target.openingBank = null;
    target.describeTv = null;
    target.noteTv = null;
  }
}
