/*
 * Click handler that empties the phone number field of the login activity, which it reaches
 * through that activity's static accessor; the clicked view itself is ignored.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_login;

public class LoginClearClickListener implements View.OnClickListener {

    public final Activity_login activity;

    public LoginClearClickListener(Activity_login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity_login.getPhoneInput(activity).setText("");
    }
}
