/*
 * Click handler that calls the verify-code activity's static callVerifyCode for the activity it
 * holds, ignoring which view was clicked.
 */
package app.myaccount.listener;

import android.view.View;

import com.bratarel.licai.ui.myaccount.Activity_VerifyCode;

public class VerifyCodeClickListener implements View.OnClickListener {

    public final Activity_VerifyCode activity;

    public VerifyCodeClickListener(Activity_VerifyCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity_VerifyCode.callVerifyCode(activity);
    }
}
