/*
 * Enables the new-phone submit button only while the verification code has at least 6 characters
 * and the phone number has exactly 11. Both fields are read on each change, so the watcher can be
 * attached to either field.
 */
package app.mine.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;

public class PhoneCodeWatcher implements TextWatcher {
    public final ActivitySettingNewPhone activity;

    public PhoneCodeWatcher(ActivitySettingNewPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, code "12345" with an 11-digit number keeps the button disabled; typing a
        // sixth character enables it.
        if (activity.tvVerificationCode.getText() != null && activity.tvVerificationCode.getText().length() >= 6
                && activity.tvPhoneNumber.getText() != null && activity.tvPhoneNumber.getText().length() == 11) {
            activity.btnSetting.setEnabled(true);
        } else {
            activity.btnSetting.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
