/*
 * Binds the withdrawal confirmation screen's views into fields of ActivityWithdrawalsConfirm and
 * wires its commit button, then undoes all of it on unbind. The constructor needs the inflated
 * root view, and unbind may run only once because it clears target and throws on a second call.
 */
package com.bratarel.licai.ui.webbank;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import app.custody.WithdrawalsClickListener;

public class ActivityWithdrawalsConfirm_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    public ActivityWithdrawalsConfirm target;
    public View btnWithdrawalsView;

    public ActivityWithdrawalsConfirm_ViewBinding(ActivityWithdrawalsConfirm target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails during binding, with
        // the field name in the error message.
        target.tvTakeOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_tix_value, "field 'tvTakeOutAmount'", TextView.class);
        target.tvArrivalAmount = Utils.findRequiredViewAsType(source, R.id.daozhang_value, "field 'tvArrivalAmount'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'tvPhoneNumber'", TextView.class);
        target.lddkValue = Utils.findRequiredViewAsType(source, R.id.lddk_value, "field 'lddkValue'", TextView.class);
        target.txsxfValue = Utils.findRequiredViewAsType(source, R.id.txsxf_value, "field 'txsxfValue'", TextView.class);
        target.czbtkValue = Utils.findRequiredViewAsType(source, R.id.czbtk_value, "field 'czbtkValue'", TextView.class);
        target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_tixian_code, "field 'tvVerificationCode'", EditText.class);
        target.cbInvestnow = Utils.findRequiredViewAsType(source, R.id.cb_investnow, "field 'cbInvestnow'", CheckBox.class);
        target.validateLinear = Utils.findRequiredViewAsType(source, R.id.validate_linear, "field 'validateLinear'", LinearLayout.class);
        // The commit button is fetched as a plain View first so the same reference can be kept in
        // btnWithdrawalsView and given the click listener, then cast for the typed field.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnWithdrawals' and method 'onClick'");
        target.btnWithdrawals = Utils.castView(view, R.id.btn_commit, "field 'btnWithdrawals'", Button.class);
        btnWithdrawalsView = view;
        // The listener receives both this binding and the target.
        view.setOnClickListener(new WithdrawalsClickListener(this, target));
        target.btnVfcode = Utils.findRequiredViewAsType(source, R.id.btn_vfcode, "field 'btnVfcode'", android.widget.Button.class);
    }

    @Override
    public void unbind() {
        ActivityWithdrawalsConfirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.tvTakeOutAmount = null;
        target.tvArrivalAmount = null;
        target.tvPhoneNumber = null;
        target.lddkValue = null;
        target.txsxfValue = null;
        target.czbtkValue = null;
        target.tvVerificationCode = null;
        target.cbInvestnow = null;
        target.validateLinear = null;
        target.btnWithdrawals = null;
        target.btnVfcode = null;

        // The listener is removed through the kept view because target.btnWithdrawals is already
        // null at this point.
        btnWithdrawalsView.setOnClickListener(null);
        btnWithdrawalsView = null;
    }
}
