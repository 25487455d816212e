/*
 * Connects the fragment's annotated view fields to views in the inflated layout. The constructor
 * finds each required view by id and checks its type before assigning it to the fragment's public
 * field. unbind clears the same fields and drops the target, so the fragment no longer holds views
 * after teardown.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;

public class Fragment_Fast_Recharge_ViewBinding implements Unbinder {
  public Fragment_Fast_Recharge target;

  /**
   * Every lookup is required. A view that is missing from source, or has a different type, fails
   * during construction, and the error message uses the given field name.
   */
  public Fragment_Fast_Recharge_ViewBinding(Fragment_Fast_Recharge target, View source) {
    this.target = target;

    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankLabel = Utils.findRequiredViewAsType(source, R.id.bank_label, "field 'bankLabel'", ImageView.class);
    target.limitLable = Utils.findRequiredViewAsType(source, R.id.limit_lable, "field 'limitLable'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.hintLable = Utils.findRequiredViewAsType(source, R.id.hintLable, "field 'hintLable'", TextView.class);
    target.onlyTransfer = Utils.findRequiredViewAsType(source, R.id.only_transfer, "field 'onlyTransfer'", TextView.class);
    target.noBanks = Utils.findRequiredViewAsType(source, R.id.no_banks, "field 'noBanks'", TextView.class);
    target.bankInfoRelative = Utils.findRequiredViewAsType(source, R.id.bankInfo_relative, "field 'bankInfoRelative'", RelativeLayout.class);
    target.etMoneyRelative = Utils.findRequiredViewAsType(source, R.id.etMoney_relative, "field 'etMoneyRelative'", RelativeLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null on the first call.
   * The same eleven fields that the constructor assigned are reset.
   */
  @Override
  public void unbind() {
    Fragment_Fast_Recharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCard = null;
    target.bankName = null;
    target.bankLabel = null;
    target.limitLable = null;
    target.etMoney = null;
    target.hintLable = null;
    target.onlyTransfer = null;
    target.noBanks = null;
    target.bankInfoRelative = null;
    target.etMoneyRelative = null;
    target.btnRecharge = null;
  }
}
