/*
 * Watches the new-password field of the reset screen in the same way as the confirm watcher: it
 * shows this field's clear icon when the field is non-empty and re-evaluates the shared submit
 * rule.
 */
package app.myaccount.listener;

import android.text.Editable;
import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_ResetPwd;

public class ResetPwdPasswordWatcher implements android.text.TextWatcher {

    public final Activity_ResetPwd activity;

    public ResetPwdPasswordWatcher(Activity_ResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Activity_ResetPwd.getClearNewPasswordView(activity).setVisibility(Activity_ResetPwd.getNewPasswordInput(activity).getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The rule matches the confirm watcher's; if they differed, the button state would depend
        // on which field was edited last. For example, lengths of 6 and 6 enable submit, while 6
        // and 0 disable it.
        if ((Activity_ResetPwd.getNewPasswordInput(activity).getText().length() < 6) || (Activity_ResetPwd.getConfirmPasswordInput(activity).getText().length() < 6)) {
            Activity_ResetPwd.getSubmitButton(activity).setEnabled(false);
        } else {
            Activity_ResetPwd.getSubmitButton(activity).setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
