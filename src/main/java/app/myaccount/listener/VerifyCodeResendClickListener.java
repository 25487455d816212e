/*
 * Resend click handler installed when the countdown ends; it reaches the verify-code activity
 * through the countdown handler's field and calls its static callRequestVerifyCode.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_VerifyCode;

public class VerifyCodeResendClickListener implements View.OnClickListener {

    public final VerifyCodeCountdownHandler handler;

    public VerifyCodeResendClickListener(VerifyCodeCountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Activity_VerifyCode.callRequestVerifyCode(handler.activity);
    }
}
