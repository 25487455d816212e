/*
 * Drives the verify-code screen's resend button from countdown messages whose arg1 holds the
 * seconds left. A positive count disables the button, shows the remaining seconds and asks the
 * activity for the next tick. Zero or less re-enables the button, clears the timer handler's
 * pending messages and installs a resend click listener.
 */
package app.myaccount.listener;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_VerifyCode;

public class VerifyCodeCountdownHandler extends Handler {

    public final Activity_VerifyCode activity;

    public VerifyCodeCountdownHandler(Activity_VerifyCode activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int time = msg.arg1;
        // For example, an arg1 of 3 shows the countdown label with 3, while an arg1 of 0 or a
        // negative value ends the countdown.
        if (time > 0) {
            Activity_VerifyCode.getResendButton(activity).setEnabled(false);
            Activity_VerifyCode.getResendButton(activity).setText(time + "秒后重发");
            Activity_VerifyCode.getResendButton(activity).setBackgroundColor(ContextCompat.getColor(activity.getContext2(), R.color.theme_button_disable_background_color));
            // callTickCountdown is called on every positive tick while the button stays disabled.
            Activity_VerifyCode.callTickCountdown(activity);
        } else {
            Activity_VerifyCode.getResendButton(activity).setEnabled(true);
            Activity_VerifyCode.getResendButton(activity).setText("重新发送");
            Activity_VerifyCode.getResendButton(activity).setBackgroundColor(ContextCompat.getColor(activity.getContext2(), R.color.colorYellow));
            Activity_VerifyCode.getTimerHandler(activity).removeCallbacksAndMessages(null);
            // The new listener reaches the activity through this handler's public activity field.
            Activity_VerifyCode.getResendButton(activity).setOnClickListener(new VerifyCodeResendClickListener(this));
        }
    }

}
