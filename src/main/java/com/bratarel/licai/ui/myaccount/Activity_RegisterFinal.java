/*
 * Shows the success page after sign-up or after a new password is set, then posts a
 * RegisterFinalRunnable to run two seconds later. registerType comes from the "type" extra,
 * defaulting to 0 for sign-up. It picks the title and message in initViews and the next step in
 * navigateAfterRegister.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.TabHostActivity;

import app.myaccount.listener.RegisterFinalRunnable;

/**
 * Description: the register finish page
 */
public class Activity_RegisterFinal extends Activity_base {

    // 0: register, otherwise: new password set
    public int registerType = 0;

    public static void triggerNavigation(Activity_RegisterFinal activity) {
        activity.navigateAfterRegister();
    }

    @Override
    public void initViews() {
        if (registerType != 0) {
            setTitleText("设置密码");
            ((TextView) findViewById(R.id.txt_desc_title)).setText("恭喜您！您的新密码设置成功！");
        } else {
            setTitleText("注册");
            ((TextView) findViewById(R.id.txt_desc_title)).setText("恭喜您！注册成功！");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            registerType = getIntent().getIntExtra("type", 0);
        }

        setContentView(R.layout.account_activity_register_final);

        // The Handler is created on the main thread here, so the runnable runs there after 2000
        // ms.
        new Handler().postDelayed(new RegisterFinalRunnable(this), 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling the superclass, so the default back handling does not
        // run on this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return super.onKeyDown(keyCode, event);
    }

    // Internal logic

    public final void navigateAfterRegister() {
        if (registerType == 0) {
            // For sign-up, CLEAR_TOP closes any activities above an existing TabHostActivity in
            // the task. The extras pass it an action and an origin.
            Intent intent = new Intent(this, TabHostActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("_action", "openCustody");
            intent.putExtra("_from", "register");
            startActivity(intent);
        } else {
            finish();
        }
    }

}
