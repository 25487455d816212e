/*
 * Keeps the registration screen's next button enabled only while the form passes its checks. The
 * same check runs from both onTextChanged and afterTextChanged whenever the watched text changes.
 * A partly typed inviter phone of 1 to 9 characters disables the button. Otherwise the phone must
 * be exactly 11 characters, the password at least 6, the code text present and the agreement box
 * ticked.
 */
package app.myaccount.listener;

import android.text.Editable;

import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;

public class RegisterByPhoneCodeWatcher implements android.text.TextWatcher {

    public final Activity_RegisterByPhone activity;

    public RegisterByPhoneCodeWatcher(Activity_RegisterByPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty inviter field is allowed, and so are 10 or more characters; for example, a
        // length of 5 disables the button whatever the other fields hold.
        if ((Activity_RegisterByPhone.getInviterPhoneInput(activity).getText().length() < 10) && (Activity_RegisterByPhone.getInviterPhoneInput(activity).getText().length() > 0)) {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
        } else {
            // Any single failing condition disables the button; for example, a 10-character phone
            // or a 5-character password keeps it off even with the box ticked.
            if ((Activity_RegisterByPhone.getPhoneInput(activity).getText() == null) || (Activity_RegisterByPhone.getPhoneInput(activity).getText().length() != 11) || (Activity_RegisterByPhone.getPasswordInput(activity).getText() == null) || (Activity_RegisterByPhone.getPasswordInput(activity).getText().length() < 6) || (Activity_RegisterByPhone.getCodeInput(activity).getText() == null) || (!Activity_RegisterByPhone.getAgreeCheckBox(activity).isChecked())) {
                Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
            } else {
                Activity_RegisterByPhone.getNextButton(activity).setEnabled(true);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Same rule as afterTextChanged; running it here as well sets the button before
        // afterTextChanged fires.
        if ((Activity_RegisterByPhone.getInviterPhoneInput(activity).getText().length() < 10) && (Activity_RegisterByPhone.getInviterPhoneInput(activity).getText().length() > 0)) {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
        } else {
            if ((Activity_RegisterByPhone.getPhoneInput(activity).getText() == null) || (Activity_RegisterByPhone.getPhoneInput(activity).getText().length() != 11) || (Activity_RegisterByPhone.getPasswordInput(activity).getText() == null) || (Activity_RegisterByPhone.getPasswordInput(activity).getText().length() < 6) || (Activity_RegisterByPhone.getCodeInput(activity).getText() == null) || (!Activity_RegisterByPhone.getAgreeCheckBox(activity).isChecked())) {
                Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
            } else {
                Activity_RegisterByPhone.getNextButton(activity).setEnabled(true);
            }
        }
    }
}
