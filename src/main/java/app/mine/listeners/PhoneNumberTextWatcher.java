/*
 * Enables or disables the new-phone setting button as the user types, by checking the activity's
 * phone and code fields after each text change.
 */
package app.mine.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final ActivitySettingNewPhone phone;

    public PhoneNumberTextWatcher(ActivitySettingNewPhone phone) {
        this.phone = phone;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Enables the button once an 11-digit phone number and a code of at least 6 characters are entered.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads both fields rather than s, so one instance gives the same answer whichever
        // field changed. Lengths count characters, so an 11-character phone with a 5-character
        // code keeps the button disabled.
        if (phone.tvPhoneNumber.getText() != null && phone.tvPhoneNumber.getText().length() == 11 && phone.tvVerificationCode.getText() != null && phone.tvVerificationCode.getText().length() >= 6) {
            phone.btnSetting.setEnabled(true);
        } else {
            phone.btnSetting.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
