/*
 * Toggles the password field of Activity_register_pwd between plain and masked text, keeping the
 * state as an Integer tag on the eye icon and switching its drawable to match.
 */
package com.bratarel.licai.ui.myaccount;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bratarel.licai.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final Activity_register_pwd owner;

    PasswordVisibilityListener(Activity_register_pwd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // A null tag, as before the first click, counts as 0, so the first click shows the text
        // and sets the tag to 1.
        if(owner.eyeIcon.getTag()==null||(Integer)owner.eyeIcon.getTag() == 0) {
            owner.passwordEdit.setHint("请设置密码");
            owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            owner.eyeIcon.setImageResource(R.drawable.pwd_display);
            owner.eyeIcon.setTag(1);
            // The cursor is put back at the end of the text after the transformation changes.
            owner.passwordEdit.setSelection(owner.passwordEdit.length());
        }else{
            owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            owner.eyeIcon.setImageResource(R.drawable.pwd_hide);
            owner.eyeIcon.setTag(0);
            owner.passwordEdit.setSelection(owner.passwordEdit.length());
        }
    }
}
