package com.bratarel.licai.ui.myaccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ChangePasswordRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.EditTextPassword;
import com.rey.material.widget.Button;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.network.GsonSessionRequest;
import app.network.ApiClient;
import app.myaccount.listener.ModifyPasswordValidator;
import app.myaccount.listener.ModifyPasswordClickListener;
import app.myaccount.listener.ModifyPasswordResponseListener;
import app.preferences.ConfigPreferencesHolder;
import app.util.DialogManager;

/**
 * Change-password form with three EditTextPassword fields whose validation results control the
 * submit button. Each field reports to this activity through OnValidateResultCallback: any failure
 * disables submit, and a success enables it only when all three fields report isValid. Each clear
 * icon empties its field, and the icon's visibility follows the field's focus and text length
 * through RxBinding streams. Clicks go to ModifyPasswordClickListener. submitChange is not called
 * within this class; it sends the stored login name with the old and new passwords and hands the
 * reply to ModifyPasswordResponseListener.
 */
public class Activity_ModifyPassword extends Activity_base implements EditTextPassword.OnValidateResultCallback {

    public EditTextPassword oldPasswordEdit;
    public EditTextPassword newPasswordEdit;
    public EditTextPassword confirmPasswordEdit;
    public Button submitButton;
    public View clearOldButton;
    public View clearNewButton;
    public View clearConfirmButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set after super.onCreate; the views looked up in initViews must exist in
        // this layout.
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    public void initViews() {
        setTitleText("修改密码");
        setupBackButton();
        findViewById(R.id.titlebar_right_tv).setVisibility(View.GONE);

        oldPasswordEdit = (EditTextPassword) findViewById(R.id.old_password);
        newPasswordEdit = (EditTextPassword) findViewById(R.id.new_password);
        confirmPasswordEdit = (EditTextPassword) findViewById(R.id.confirm_password);
        submitButton = (Button) findViewById(2131296396);
        clearOldButton = findViewById(R.id.clear_old_img);
        clearNewButton = findViewById(R.id.clear_new_img);
        clearConfirmButton = findViewById(R.id.clear_confirm_img);

        // Only the old-password field gets ModifyPasswordValidator; no validator is set on the
        // other two here.
        oldPasswordEdit.setValidateInterface(new ModifyPasswordValidator(this));
    }

    @Override
    public void onContentViewSet() {
        // All three fields report to the same callbacks, which tell them apart through isValid
        // rather than viewId.
        oldPasswordEdit.setOnValidateResultCallback(this);
        newPasswordEdit.setOnValidateResultCallback(this);
        confirmPasswordEdit.setOnValidateResultCallback(this);
        submitButton.setOnClickListener(new ModifyPasswordClickListener(this));
        // Disabled until onValidateSuccess sees all three fields valid at once.
        submitButton.setEnabled(false);
        clearOldButton.setOnClickListener(v ->
                oldPasswordEdit.setText("")
        );
        clearNewButton.setOnClickListener(v ->
                newPasswordEdit.setText("")
        );
        clearConfirmButton.setOnClickListener(v ->
                confirmPasswordEdit.setText("")
        );

        // clear buttons are shown only while the field is focused and not empty
        RxView.focusChanges(oldPasswordEdit)
                .map(b ->
                        b && !TextUtils.isEmpty(oldPasswordEdit.getText().toString())
                )
                .subscribe(b -> clearOldButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));
        RxView.focusChanges(newPasswordEdit)
                .map(b ->
                        b && !TextUtils.isEmpty(newPasswordEdit.getText().toString())
                )
                .subscribe(b -> clearNewButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));
        RxView.focusChanges(confirmPasswordEdit)
                .map(b ->
                        b && !TextUtils.isEmpty(confirmPasswordEdit.getText().toString())
                )
                .subscribe(b ->
                        clearConfirmButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));
        // Text changes also drive the clear icons, regardless of focus, so the latest event wins.
        // For example, tapping the clear icon empties the field and hides its icon even while the
        // field is focused.
        RxTextView.textChanges(oldPasswordEdit)
                .map(CharSequence::length)
                .map(i -> i > 0)
                .subscribe(b -> clearOldButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));
        RxTextView.textChanges(newPasswordEdit)
                .map(CharSequence::length)
                .map(i -> i > 0)
                .subscribe(b -> clearNewButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));
        RxTextView.textChanges(confirmPasswordEdit)
                .map(CharSequence::length)
                .map(i -> i > 0)
                .subscribe(b -> clearConfirmButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE));

    }

    public final void submitChange() {
        final ChangePasswordRequest request = new ChangePasswordRequest();
        // The login name comes from preferences under "loginName", or an empty string if it is
        // absent.
        request.setLoginname(ConfigPreferencesHolder.getString("loginName",""));
        request.password = oldPasswordEdit.getText().toString();
        // The confirmation field's text is not put into the request.
        request.newPassword = newPasswordEdit.getText().toString();

        // Errors go to the default error handler; success handling belongs to
        // ModifyPasswordResponseListener.
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).enqueue(this, new GsonSessionRequest<>(2, ResponseSupport.class, request,
                new ModifyPasswordResponseListener(this), new ApiClient.DefaultErrorHandler()));
    }

    @Override
    public void onValidateFailure(int viewId) {
        // A failure from any one field disables submit, whatever the state of the others.
        submitButton.setEnabled(false);
    }

    @Override
    public void onValidateSuccess(String s, int viewId) {
        // For example, if the old and new fields are valid but the confirmation is not yet valid,
        // the button stays disabled until the confirmation field reports success.
        if (oldPasswordEdit.isValid() && newPasswordEdit.isValid() && confirmPasswordEdit.isValid()) {
            submitButton.setEnabled(true);
        }
    }

}
