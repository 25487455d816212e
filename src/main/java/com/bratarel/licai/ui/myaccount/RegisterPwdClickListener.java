/*
 * Click handler for the button in Activity_register_pwd. If TextHelper.isValidPassword accepts the
 * typed password, it calls registerAccount for type 0 and resetPassword for any other type;
 * otherwise it shows a toast warning about weak passwords.
 */
package com.bratarel.licai.ui.myaccount;

import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.util.TextHelper;

class RegisterPwdClickListener implements View.OnClickListener {
    final Activity_register_pwd owner;

    RegisterPwdClickListener(Activity_register_pwd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (TextHelper.isValidPassword(owner.passwordEdit.getText().toString())) {
            if (owner.type == 0) {
                owner.registerAccount();
            } else {
                owner.resetPassword();
            }
        } else {
            Toast.makeText(owner, "亲，密码过于简单会有安全风险，强烈建议使用6-16位由数字、字母组成的密码。",
                    Toast.LENGTH_LONG).show();

        }
    }
}
