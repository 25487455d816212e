/*
 * Click handler for Activity_ModifyPassword that submits the change only when the confirmation
 * equals the new password and TextHelper.isValidPassword accepts it; otherwise it shows a toast
 * naming the problem. Equality is checked first, so a mismatched pair is reported even when the
 * password is also too weak.
 */
package com.bratarel.licai.ui.myaccount;

import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.util.TextHelper;

class ModifyPasswordClickListener implements View.OnClickListener {
    final Activity_ModifyPassword owner;

    ModifyPasswordClickListener(Activity_ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.confirmPasswordEdit.getText().toString().equals(owner.newPasswordEdit.getText().toString())) {
            if (TextHelper.isValidPassword(owner.newPasswordEdit.getText().toString())) {
                owner.submitChange();
            } else {
                Toast.makeText(owner, "亲，密码过于简单会有安全风险，强烈建议使用6-16位由数字、字母组成的密码。",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(owner, "输入两次新密码不一致，请修改！",
                    Toast.LENGTH_LONG).show();
        }
    }
}
