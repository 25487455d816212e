/*
 * Binds ActivitySettingNewPhone's four @BindView fields to views found by id in the given root:
 * two EditTexts, the material Button and the VerfyCodeView. Each lookup throws if the id is
 * missing or the view has another type. unbind nulls the four fields and the stored target.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.VerfyCodeView;
import com.rey.material.widget.Button;

public class ActivitySettingNewPhone_ViewBinding implements Unbinder {
  public ActivitySettingNewPhone target;

  public ActivitySettingNewPhone_ViewBinding(ActivitySettingNewPhone target, View source) {
    this.target = target;

    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_phone_number, "field 'tvPhoneNumber'", EditText.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_text_verification_code, "field 'tvVerificationCode'", EditText.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.view_button_setting, "field 'btnSetting'", Button.class);
    target.btnVfcode = Utils.findRequiredViewAsType(source, R.id.view_button_send_verification_code, "field 'btnVfcode'", VerfyCodeView.class);
  }

  @Override
  public void unbind() {
    ActivitySettingNewPhone target = this.target;
    // The stored target doubles as the bound flag: once it is null, a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvVerificationCode = null;
    target.btnSetting = null;
    target.btnVfcode = null;
  }
}
