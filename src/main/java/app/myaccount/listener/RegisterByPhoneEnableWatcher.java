/*
 * Sets the registration screen's next button from the form state, checking only in
 * beforeTextChanged, which runs before the watched field's edit is applied.
 */
package app.myaccount.listener;

import android.text.Editable;

import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;

public class RegisterByPhoneEnableWatcher implements android.text.TextWatcher {

    public final Activity_RegisterByPhone activity;

    public RegisterByPhoneEnableWatcher(Activity_RegisterByPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Requires a password of at least 6 characters, code text present and the agreement box
        // ticked; unlike the code watcher, it checks neither the phone length nor the inviter
        // field.
        if ((Activity_RegisterByPhone.getPhoneInput(activity).getText() == null) || (Activity_RegisterByPhone.getPasswordInput(activity).getText().length() < 6) || (Activity_RegisterByPhone.getCodeInput(activity).getText() == null) || (!Activity_RegisterByPhone.getAgreeCheckBox(activity).isChecked())) {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
        } else {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
