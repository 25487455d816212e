/*
 * Enables the withdraw button only when the verification code field holds at least 6 characters,
 * rechecking on each text change.
 */
package app.custody;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm;

public class WithdrawalsCodeWatcher implements TextWatcher {

    public final ActivityWithdrawalsConfirm withdrawalsActivity;

    public WithdrawalsCodeWatcher(ActivityWithdrawalsConfirm activity) {
        this.withdrawalsActivity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads tvVerificationCode rather than s. Null text or 5 characters disable the button,
        // while 6 or more, for example 7, enable it.
        if (withdrawalsActivity.tvVerificationCode.getText() == null || withdrawalsActivity.tvVerificationCode.getText().length() < 6) {
            withdrawalsActivity.btnWithdrawals.setEnabled(false);
        } else {
            withdrawalsActivity.btnWithdrawals.setEnabled(true);
        }
    }

    @Override public void afterTextChanged(Editable s) {

    }
}
