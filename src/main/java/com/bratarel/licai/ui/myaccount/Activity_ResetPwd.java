/*
 * Lets the user choose a new password. The phone number and code arrive as "phoneNum" and "vCode"
 * extras and are sent with the new password in a ForgetPasswordRequest. Both password fields
 * report through the EditTextPassword validate callbacks: success enables submit only when both
 * fields are valid, and any failure disables it. triggerResetPassword is the static entry point to
 * resetPassword, and ResetPwdResponseCallback receives the reply.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ForgetPasswordRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.EditTextPassword;

import app.network.GsonSessionRequest;
import app.network.ApiClient;
import app.myaccount.listener.ResetPwdPasswordWatcher;
import app.myaccount.listener.ResetPwdConfirmWatcher;
import app.myaccount.listener.ResetPwdSubmitClickListener;
import app.myaccount.listener.ResetPwdResponseCallback;
import app.util.DialogManager;

import io.reactivex.functions.Consumer;

public class Activity_ResetPwd extends Activity_base implements EditTextPassword.OnValidateResultCallback {
    public Button submitButton;
    public EditTextPassword newPasswordInput;
    public EditTextPassword confirmPasswordInput;
    public View clearNewPasswordView;
    public View clearConfirmPasswordView;

    public String phoneNumber;
    public String verifyCode;

    public static EditTextPassword getNewPasswordInput(Activity_ResetPwd activity) {
        return activity.newPasswordInput;
    }

    public static View getClearNewPasswordView(Activity_ResetPwd activity) {
        return activity.clearNewPasswordView;
    }

    public static EditTextPassword getConfirmPasswordInput(Activity_ResetPwd activity) {
        return activity.confirmPasswordInput;
    }

    public static Button getSubmitButton(Activity_ResetPwd activity) {
        return activity.submitButton;
    }

    public static View getClearConfirmPasswordView(Activity_ResetPwd activity) {
        return activity.clearConfirmPasswordView;
    }

    /**
     * Static entry point that starts the reset request for a given activity.
     */
    public static void triggerResetPassword(Activity_ResetPwd activity) {
        activity.resetPassword();
    }

    @Override
    public void initViews() {
        newPasswordInput = (EditTextPassword) findViewById(R.id.edit_input_new_pwd);
        confirmPasswordInput = (EditTextPassword) findViewById(R.id.edit_input_confirm_pwd);
        newPasswordInput.setOnValidateResultCallback(this);
        confirmPasswordInput.setOnValidateResultCallback(this);
        submitButton = (Button) findViewById(R.id.btn_return_to_login);
        // Submit starts disabled. In this class only onValidateSuccess turns it on.
        submitButton.setEnabled(false);
        clearNewPasswordView = findViewById(R.id.btn_clear_edit_pwd);
        clearConfirmPasswordView = findViewById(R.id.btn_clear_confirm_pwd);

        newPasswordInput.addTextChangedListener(new ResetPwdPasswordWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ResetPwdConfirmWatcher(this));
        // A clear button is visible only while its field has focus and text. Losing focus always
        // hides it.
        com.jakewharton.rxbinding2.view.RxView.focusChanges(newPasswordInput).map(b -> b && newPasswordInput.getText().length() > 0).subscribe((Consumer<Boolean>) e -> {
            clearNewPasswordView.setVisibility(e ? View.VISIBLE : View.INVISIBLE);
        });
        com.jakewharton.rxbinding2.view.RxView.focusChanges(confirmPasswordInput).map(b -> b && confirmPasswordInput.getText().length() > 0).subscribe((Consumer<Boolean>) e -> {
            clearConfirmPasswordView.setVisibility(e ? View.VISIBLE : View.INVISIBLE);
        });
        clearNewPasswordView.setOnClickListener(v -> newPasswordInput.setText(""));
        clearConfirmPasswordView.setOnClickListener(v -> confirmPasswordInput.setText(""));
        submitButton.setOnClickListener(new ResetPwdSubmitClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set. A missing intent leaves phoneNumber and verifyCode null,
        // and they are sent as null.
        readIntentExtras();

        setContentView(R.layout.account_activity_reset_pwd);
        setupBackButton();
        setTitleText("设置新密码");
        // Hides the btn_apply_register view on this page.
        findViewById(R.id.btn_apply_register).setVisibility(View.GONE);
    }

    // =============================================================================================
    // Internal logic
    // =============================================================================================

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phoneNum");
            verifyCode = intent.getStringExtra("vCode");
        }
    }

    public final void resetPassword() {
        // Sends the phone number and code from the extras with the new password. The confirm
        // field's text is not sent.
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.setPhonenumber(phoneNumber);
        request.setPassword(newPasswordInput.getText().toString());
        request.setVfcode(verifyCode);

        DialogManager.showDefaultLoading(this);

        ApiClient.getInstance(this).enqueue(this,
                new GsonSessionRequest<ResponseSupport>(1, ResponseSupport.class, request,
                        new ResetPwdResponseCallback(this), new ApiClient.DefaultErrorHandler()));
    }

    @Override
    public void onValidateSuccess(String content, int attribute) {
        // Success from either field enables submit only if both fields currently pass isValid. For
        // example, a valid new password with the confirm field still invalid leaves submit
        // disabled.
        if (newPasswordInput.isValid() && confirmPasswordInput.isValid()) {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onValidateFailure(int attribute) {
        // A failure from either field disables submit, whatever the other field's state.
        submitButton.setEnabled(false);
    }

    @Override
    public String getPageName() {
        return "5.1.1设置密码";
    }
}
