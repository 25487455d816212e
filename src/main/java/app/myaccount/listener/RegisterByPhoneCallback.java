/*
 * Reacts to the login result after phone registration. A failure only resets the loading state. A
 * success records an analytics event, shows a toast and replaces the registration screen with the
 * final registration screen.
 */
package app.myaccount.listener;

import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;
import com.bratarel.licai.ui.myaccount.Activity_RegisterFinal;

import com.umeng.analytics.MobclickAgent;
import app.session.SessionManager;
import app.util.AppToast;
import app.util.DialogManager;

public class RegisterByPhoneCallback implements SessionManager.LoginListener {

    public final Activity_RegisterByPhone activity;

    public RegisterByPhoneCallback(Activity_RegisterByPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context) {
        DialogManager.resetLoading();
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        MobclickAgent.onEvent(activity.getApplicationContext(), "Registered_success");
        AppToast.showBottomShort("注册成功");
        Intent intent = new Intent(activity, Activity_RegisterFinal.class);
        // Type 0 is sent from registration; the password reset callback opens the same screen with
        // type 1.
        intent.putExtra("type", 0);
        activity.startActivity(intent);
        activity.finish();
    }
}
