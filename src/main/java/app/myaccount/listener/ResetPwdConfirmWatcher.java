/*
 * Watches the confirm-password field of the reset screen. On each change it shows the field's
 * clear icon when text is present, and it enables submit only while both password fields hold at
 * least 6 characters.
 */
package app.myaccount.listener;

import android.text.Editable;
import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_ResetPwd;

public class ResetPwdConfirmWatcher implements android.text.TextWatcher {

    public final Activity_ResetPwd activity;

    public ResetPwdConfirmWatcher(Activity_ResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Activity_ResetPwd.getClearConfirmPasswordView(activity).setVisibility(Activity_ResetPwd.getConfirmPasswordInput(activity).getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Both lengths are checked, not just this field's; for example, a new password of 8 with a
        // confirmation of 5 keeps submit disabled. Matching is left to the submit click.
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
