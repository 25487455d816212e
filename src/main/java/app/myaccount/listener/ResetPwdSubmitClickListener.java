/*
 * Validates the reset form when submit is clicked and starts the reset only if both checks pass,
 * showing a toast for the first check that fails.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_ResetPwd;

import app.util.AppToast;

public class ResetPwdSubmitClickListener implements View.OnClickListener {

    public final Activity_ResetPwd activity;

    public ResetPwdSubmitClickListener(Activity_ResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Activity_ResetPwd.getNewPasswordInput(activity).isValid()) {
            AppToast.showResText(R.string.enter_right_pwd);
            return;
        }
        // Compares the two input views with their type's equals, and is reached only after the new
        // password has passed isValid.
        if (!Activity_ResetPwd.getNewPasswordInput(activity).equals(Activity_ResetPwd.getConfirmPasswordInput(activity))) {
            AppToast.showResText(R.string.password_not_consistant);
            return;
        }
        Activity_ResetPwd.triggerResetPassword(activity);
    }

}
