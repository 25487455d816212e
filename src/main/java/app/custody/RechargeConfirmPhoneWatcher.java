/*
 * Keeps the recharge button enabled only while the phone field holds exactly 11 characters,
 * rechecking on every text change.
 */
package app.custody;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;

public class RechargeConfirmPhoneWatcher implements TextWatcher {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeConfirmPhoneWatcher(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks tvPhoneNumber on the activity, not the s argument; null text or a length such as
        // 10 or 12 disables the button.
        if (rechargeConfirmActivity.tvPhoneNumber.getText() != null && rechargeConfirmActivity.tvPhoneNumber.getText().length() == 11) {
            rechargeConfirmActivity.btnRecharge.setEnabled(true);
        } else {
            rechargeConfirmActivity.btnRecharge.setEnabled(false);
        }
    }

    @Override public void afterTextChanged(Editable s) {

    }
}
