/*
 * Watches the phone field on the registration screen. Before each change it sets the next button
 * from the password, code and agreement state. During the change it toggles the resend-code button
 * and the clear icon from the phone text.
 */
package app.myaccount.listener;

import android.text.Editable;
import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;

public class RegisterByPhoneInputWatcher implements android.text.TextWatcher {

    public final Activity_RegisterByPhone activity;

    public RegisterByPhoneInputWatcher(Activity_RegisterByPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Same condition as the enable watcher: a password of 6 or more characters, code text
        // present and the agreement box ticked.
        if ((Activity_RegisterByPhone.getPhoneInput(activity).getText() == null) || (Activity_RegisterByPhone.getPasswordInput(activity).getText().length() < 6) || (Activity_RegisterByPhone.getCodeInput(activity).getText() == null) || (!Activity_RegisterByPhone.getAgreeCheckBox(activity).isChecked())) {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(false);
        } else {
            Activity_RegisterByPhone.getNextButton(activity).setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Resend is allowed only for exactly 11 characters; for example, 10 or 12 characters give
        // the disabled colour and state.
        if ((Activity_RegisterByPhone.getPhoneInput(activity).getText() == null) || (Activity_RegisterByPhone.getPhoneInput(activity).getText().length() != 11)) {
            activity.resendButton.setBackgroundResource(R.color.theme_button_disable_background_color);
            activity.resendButton.setEnabled(false);
        } else {
            activity.resendButton.setBackgroundResource(R.color.colorYellow);
            activity.resendButton.setEnabled(true);
        }
        // Using INVISIBLE rather than GONE keeps the clear view's layout space while the field is
        // empty.
        activity.findViewById(R.id.delete_phone_number).setVisibility(android.text.TextUtils.isEmpty(Activity_RegisterByPhone.getPhoneInput(activity).getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
