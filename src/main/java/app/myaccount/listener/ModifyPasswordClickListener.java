/*
 * Handles the submit click on the modify-password screen. The new password's validity is checked
 * first, then its match with the confirmation field. Only when both pass is the change submitted;
 * the first failing check shows its own toast.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;

import app.util.AppToast;

public class ModifyPasswordClickListener implements View.OnClickListener {

    public final Activity_ModifyPassword modifyPasswordActivity;

    public ModifyPasswordClickListener(Activity_ModifyPassword activity) {
        this.modifyPasswordActivity = activity;
    }

    @Override public void onClick(View v) {
        if (!modifyPasswordActivity.newPasswordEdit.isValid()) {
            AppToast.showResText(R.string.register_password_format_error);
        } else if (!modifyPasswordActivity.newPasswordEdit.equals(modifyPasswordActivity.confirmPasswordEdit)) {
            AppToast.showResText(R.string.register_password_not_equal);
        } else {
            modifyPasswordActivity.submitChange();
        }
    }
}
