/*
 * Keeps the register-by-phone next button in step with the form. It is enabled only while the
 * phone and code fields have non-null text, the password has at least 6 characters and the
 * agreement box is checked. The same check runs before and during each change of the watched
 * field. onTextChanged also shows the password-type icon whenever the password is non-empty.
 */
package app.myaccount.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;

public class RegisterPhoneTextWatcher implements TextWatcher {

    public final Activity_RegisterByPhone registerPhoneActivity;

    public RegisterPhoneTextWatcher(Activity_RegisterByPhone activity) {
        this.registerPhoneActivity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Running before the edit, this sees the old text. onTextChanged repeats the check with
        // the new text, so the final button state follows the latest input.
        if (Activity_RegisterByPhone.getPhoneInput(registerPhoneActivity).getText() != null
                && Activity_RegisterByPhone.getPasswordInput(registerPhoneActivity).getText().length() >= 6
                && Activity_RegisterByPhone.getCodeInput(registerPhoneActivity).getText() != null
                && Activity_RegisterByPhone.getAgreeCheckBox(registerPhoneActivity).isChecked()) {
            Activity_RegisterByPhone.getNextButton(registerPhoneActivity).setEnabled(true);
        } else {
            Activity_RegisterByPhone.getNextButton(registerPhoneActivity).setEnabled(false);
        }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (Activity_RegisterByPhone.getPhoneInput(registerPhoneActivity).getText() != null
                && Activity_RegisterByPhone.getPasswordInput(registerPhoneActivity).getText().length() >= 6
                && Activity_RegisterByPhone.getCodeInput(registerPhoneActivity).getText() != null
                && Activity_RegisterByPhone.getAgreeCheckBox(registerPhoneActivity).isChecked()) {
            Activity_RegisterByPhone.getNextButton(registerPhoneActivity).setEnabled(true);
        } else {
            Activity_RegisterByPhone.getNextButton(registerPhoneActivity).setEnabled(false);
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout while the password is
        // empty.
        registerPhoneActivity.findViewById(R.id.iv_password_type).setVisibility(TextUtils.isEmpty(Activity_RegisterByPhone.getPasswordInput(registerPhoneActivity).getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override public void afterTextChanged(Editable s) {

    }
}
