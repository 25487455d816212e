/*
 * Length rule for password fields on the modify-password screen: fewer than 6 characters gives
 * 101, more than 16 gives 102, and 6 to 16 gives 0.
 */
package app.myaccount.listener;

import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;
import com.bratarel.licai.ui.widget.EditTextPassword;

public class ModifyPasswordValidator implements EditTextPassword.PasswordChecker {

    public final Activity_ModifyPassword modifyPasswordActivity;

    public ModifyPasswordValidator(Activity_ModifyPassword activity) {
        this.modifyPasswordActivity = activity;
    }

    @Override
    public int checkPassword(String password) {
        // A null password falls through both checks and returns 0.
        if (password != null && password.length() < 6) {
            return 101;
        } else if (password != null && password.length() > 16) {
            return 102;
        }

        return 0;
    }
}
