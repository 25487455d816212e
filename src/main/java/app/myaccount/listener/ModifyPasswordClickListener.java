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
        if (!Activity_ModifyPassword.getNewPasswordEdit(modifyPasswordActivity).isValid()) {
            AppToast.showResText(R.string.register_password_format_error);
        } else if (!Activity_ModifyPassword.getNewPasswordEdit(modifyPasswordActivity).equals(Activity_ModifyPassword.getConfirmPasswordEdit(modifyPasswordActivity))) {
            AppToast.showResText(R.string.register_password_not_equal);
        } else {
            Activity_ModifyPassword.submitChange(modifyPasswordActivity);
        }
    }
}
