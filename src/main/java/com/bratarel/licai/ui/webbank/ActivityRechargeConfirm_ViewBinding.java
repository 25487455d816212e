/*
 * Links ActivityRechargeConfirm's annotated view fields to views under a given root and clears
 * them again. The constructor looks up each id under source, checks its class and assigns it to
 * the matching field of target. A missing view or one of the wrong class fails at that lookup.
 * unbind nulls all twelve fields and drops the target reference, so it can succeed only once.
 */
package com.bratarel.licai.ui.webbank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.VerfyCodeView;
import com.rey.material.widget.Button;

/**
 * butterknife帮助生成类
 */
public class ActivityRechargeConfirm_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    public ActivityRechargeConfirm target;

    public ActivityRechargeConfirm_ViewBinding(ActivityRechargeConfirm target, View source) {
        this.target = target;

        // Each error label names the field, so a failed lookup reports which binding is broken.
        target.tvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tv_rechargeValue, "field 'tvRechargeValue'", TextView.class);
        target.bankImg = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'bankImg'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bankType, "field 'tvBankType'", TextView.class);
        target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bankCode, "field 'tvBankCode'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", EditText.class);
        target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verificationCode, "field 'tvVerificationCode'", EditText.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.btnVfcode = Utils.findRequiredViewAsType(source, R.id.btn_vfcode, "field 'btnVfcode'", VerfyCodeView.class);
        target.hintLable = Utils.findRequiredViewAsType(source, R.id.hintlable, "field 'hintLable'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityRechargeConfirm target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so the binding no longer points at the
        // activity, even though the local copy is still used below.
        this.target = null;

        // Nulling every field lets the views be released with the activity and makes any later use
        // of a field fail at once.
        target.tvRechargeValue = null;
        target.bankImg = null;
        target.tvBankName = null;
        target.tvBankType = null;
        target.tvBankCode = null;
        target.tvName = null;
        target.tvIdcard = null;
        target.tvPhoneNumber = null;
        target.tvVerificationCode = null;
        target.btnRecharge = null;
        target.btnVfcode = null;
        target.hintLable = null;
    }
}
