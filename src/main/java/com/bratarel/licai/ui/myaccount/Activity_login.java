/*
 * Login screen that checks a phone number and password locally, then hands sign-in to
 * SessionManager. Reactive text and focus streams set up in onCreate keep the login button and the
 * two clear icons in step with the fields. These streams dereference fields bound in initViews, so
 * those fields must be set before the subscriptions run. Links from this screen carry the typed
 * phone number to registration and to forgotten-password recovery. On stop, an EventBus message is
 * posted when the launching intent asked for a reload.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.EditTextPassword;

import app.session.SessionManager;
import app.holder.ParamsHolder;
import app.preferences.ConfigPreferencesHolder;
import app.myaccount.listener.LoginClearClickListener;
import app.util.DialogManager;
import app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class Activity_login extends Activity_base {
    public EditText phoneInput;
    public EditTextPassword passwordInput;
    public Button loginButton;
    public ImageView clearPhoneIcon;
    public ImageView clearPasswordIcon;

    @Override
    public String getPageName() {
        return "5.0登录";
    }

    public static EditText getPhoneInput(Activity_login activity) {
        return activity.phoneInput;
    }

    @Override
    public void onContentViewSet() {
        loginButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(v.getContext(), "Click_Event_Login");
            // Click-time checks: an empty name or a password failing isValidPassword shows a
            // message and stops before any loading dialog appears.
            if (StringUtils.isEmptyOrNull(phoneInput.getText().toString())) {
                DialogManager.showMessage(Activity_login.this, "请输入用户名");
                return;
            }
            if (!Activity_login.this.isValidPassword(passwordInput.getText().toString())) {
                DialogManager.showMessage(Activity_login.this, "请输入6-20位密码");
                return;
            }
            Activity_login.this.getWindow().setSoftInputMode(2);
            attemptLogin();
        });
        // The phone field is cleared through a separate listener class, while the password is
        // cleared inline.
        clearPhoneIcon.setOnClickListener(new LoginClearClickListener(this));
        clearPasswordIcon.setOnClickListener(v -> passwordInput.setText(""));
        bindLinkListeners();
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_login_name);
        passwordInput = (EditTextPassword) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        clearPhoneIcon = (ImageView) findViewById(R.id.clear_et_login_name);
        clearPasswordIcon = (ImageView) findViewById(R.id.clear_et_password);
        if (getIntent() != null) {
            String autoFillName = getIntent().getStringExtra("LoginName");
            // An explicit "LoginName" extra wins; without it, the saved "loginName" preference is
            // used, defaulting to an empty string.
            if (autoFillName == null) {
                autoFillName = ConfigPreferencesHolder.getString("loginName", "");
            }
            // With a prefilled name, focus moves straight to the password field.
            if (!autoFillName.isEmpty()) {
                phoneInput.setText(autoFillName);
                passwordInput.requestFocus();
            } else {
                phoneInput.requestFocus();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleText("登录");
        setupBackButton();
        findViewById(R.id.menu2).setVisibility(View.GONE);
        // This stream and the next one both recompute from both fields, so editing either field
        // re-evaluates the button. It is enabled only when the password passes isValidPassword and
        // the phone text passes StringUtils.isPhoneNumber.
        RxTextView.textChanges(passwordInput).map(text -> isValidPassword(text.toString()) && StringUtils.isPhoneNumber(phoneInput.getText().toString())).subscribe(b -> {
            loginButton.setEnabled(b);
        });
        RxTextView.textChanges(phoneInput).map(text -> isValidPassword(passwordInput.getText().toString()) && StringUtils.isPhoneNumber(text.toString())).subscribe(b -> {
            loginButton.setEnabled(b);
        });
        // Text streams show a clear icon whenever its field is non-empty. The focus streams below
        // hide it when focus leaves, and whichever event comes last decides the visibility.
        RxTextView.textChanges(phoneInput).map(text -> text.length() > 0).subscribe(b -> {
            clearPhoneIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        RxTextView.textChanges(passwordInput).map(text -> text.length() > 0).subscribe(b -> {
            clearPasswordIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        RxView.focusChanges(phoneInput).map(b -> b && !TextUtils.isEmpty(phoneInput.getText().toString())).subscribe(b -> {
            clearPhoneIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        RxView.focusChanges(passwordInput).map(b -> b && !TextUtils.isEmpty(passwordInput.getText().toString())).subscribe(b -> {
            clearPasswordIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only launches that set "isReloadData" post the bundle with type 32 to EventBus
        // subscribers.
        if (getIntent().getBooleanExtra("isReloadData", false)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 32);
            EventBus.getDefault().post(new ParamsHolder(bundle));
        }
    }

    public final void bindLinkListeners() {
        findViewById(R.id.link_to_register).setOnClickListener(v -> {
            MobclickAgent.onEvent(getApplicationContext(), "Registered");
            Intent intent = new Intent();
            intent.putExtra("phoneNum", phoneInput.getText().toString());
            intent.setClass(Activity_login.this, Activity_RegisterByPhone.class);
            startActivity(intent);
        });
        findViewById(R.id.btn_login_forget_pwd).setOnClickListener(v -> {
            // The forgotten-password screen opens only when the application reports no current
            // user; otherwise the click does nothing.
            if (!ZKBCApplication.getInstance().hasUser()) {
                Intent intent = new Intent(Activity_login.this.getContext2(), Activity_ForgetPwd.class);
                intent.putExtra("phoneNum", phoneInput.getText().toString());
                startActivity(intent);
            }
        });
    }

    public final void doLogin() {
        SessionManager.getInstance().signIn(this, phoneInput.getText().toString(), passwordInput.getText().toString());
    }

    public final void attemptLogin() {
        // The loading dialog is shown here, but this class never dismisses it.
        DialogManager.showDefaultLoading(this);
        doLogin();
    }

    public final boolean isValidPassword(String value) {
        // Accepts 6 to 16 characters inclusive: 5 characters fails, 16 passes, 17 fails.
        return value.length() >= 6 && value.length() <= 16;
    }
}
