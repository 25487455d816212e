/*
 * Watches the phone field on the forgot-password screen. The clear icon shows from 11 characters
 * on. The next button is enabled only when the text is exactly 11 characters and passes
 * StringUtils.isPhoneNumber.
 */
package app.myaccount.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_ForgetPwd;

import app.util.AppToast;
import app.util.StringUtils;

public class ForgetPwdPhoneWatcher implements TextWatcher {

    public final Activity_ForgetPwd forgetPwdActivity;

    public ForgetPwdPhoneWatcher(Activity_ForgetPwd activity) {
        this.forgetPwdActivity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (forgetPwdActivity.phoneEdit.getText().length() >= 11) {
            forgetPwdActivity.clearImage.setVisibility(View.VISIBLE);
        } else {
            forgetPwdActivity.clearImage.setVisibility(View.GONE);
        }
    }

    @Override public void afterTextChanged(Editable s) {
        // An 11-character text that fails the phone check shows a toast and leaves the button as
        // it was. Any other length disables it, for example deleting one digit from 11.
        if (s.toString().length() == 11) {
            // Validate phone number
            if (!StringUtils.isPhoneNumber(s.toString())) {
                AppToast.showBottomShort("亲，请检查下输入的手机号");
            } else {
                if (forgetPwdActivity.phoneEdit.getText().toString().length() == 11 && StringUtils.isPhoneNumber(s.toString())) {
                    forgetPwdActivity.nextButton.setEnabled(true);
                }
            }
        } else {
            forgetPwdActivity.nextButton.setEnabled(false);
        }
    }
}
