/*
 * Toggles the invite section of the register-by-phone screen on each click, using the activity's
 * retry count as a two-state flag. A count of 0 shows the section, sets the show-plaintext
 * selector and moves to 1. A count of 1 hides it, sets the hide-plaintext selector and moves back
 * to 0.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;

public class RegisterPhoneToggleClickListener implements View.OnClickListener {

    public final Activity_RegisterByPhone registerPhoneActivity;

    public RegisterPhoneToggleClickListener(Activity_RegisterByPhone activity) {
        this.registerPhoneActivity = activity;
    }

    @Override public void onClick(View v) {
        // Any other count matches neither branch, so clicks then change nothing.
        if (Activity_RegisterByPhone.getRetryCount(registerPhoneActivity) == 0) {
            Activity_RegisterByPhone.getInviteLayout(registerPhoneActivity).setVisibility(View.VISIBLE);
            Activity_RegisterByPhone.getClearIcon(registerPhoneActivity).setImageResource(R.drawable.btn_selector_show_plaintext);
            Activity_RegisterByPhone.setRetryCount(registerPhoneActivity, 1);
        } else if (Activity_RegisterByPhone.getRetryCount(registerPhoneActivity) == 1) {
            Activity_RegisterByPhone.getInviteLayout(registerPhoneActivity).setVisibility(View.GONE);
            Activity_RegisterByPhone.getClearIcon(registerPhoneActivity).setImageResource(R.drawable.btn_selector_hide_plaintext);
            Activity_RegisterByPhone.setRetryCount(registerPhoneActivity, 0);
        }
    }
}
