/*
 * Last step of registration or password recovery: it reads the phone number, verification code and
 * type passed by Activity_register_vericode, takes a new password and sends it. The button is
 * enabled once the text reaches six characters. RegisterPwdClickListener then applies
 * isValidPassword and calls registerAccount for type 0 or resetPassword for any other type. The
 * listener classes read passwordEdit, eyeIcon, phoneNum and type directly, which is why those
 * fields are package-private.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ForgetPasswordRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RegisterRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import app.network.GsonSessionRequest;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import app.util.DialogManager;

public class Activity_register_pwd extends Activity_base implements TextWatcher {
    EditText passwordEdit;
    ImageView eyeIcon;
    String phoneNum;
    private String verifyCode;
    private Button registerButton;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView because initViews branches on type when it sets
        // the button text and title.
        readIntentExtras();
        setContentView(R.layout.activity_setup_registered_pwd);
        setupBackButton();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent the fields stay null and type stays 0, so the screen behaves as
        // registration.
        if (intent != null) {
            phoneNum = intent.getStringExtra("phoneNum");
            verifyCode = intent.getStringExtra("vCode");
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void initViews() {
        eyeIcon = (ImageView) findViewById(R.id.ivEye);
        passwordEdit = (EditText) findViewById(R.id.et_pass);
        passwordEdit.addTextChangedListener(this);
        registerButton = (Button) findViewById(R.id.register);
        registerButton.setOnClickListener(new RegisterPwdClickListener(this));
        registerButton.setEnabled(false);
        if (type == 1) {
            registerButton.setText("完成");
            setTitleText("找回密码");
        } else {
            setTitleText(getString(R.string.regsetup_pwd_name));
        }
        eyeIcon.setOnClickListener(new PasswordVisibilityListener(this));
    }

    /**
     * Sends phone number, password and verification code together. The reply goes to
     * RegisterResponseListener, which stores the session and loads the account.
     */
    final void registerAccount() {
        RegisterRequest registerRequest = new RegisterRequest(phoneNum, passwordEdit.getText().toString(),
                verifyCode);
        DialogManager.showDefaultLoading(this);

        ApiClient.getInstance(this).send(this,
                registerRequest, P2PLoginResponse.class, new RegisterResponseListener(this),
                new ApiClient.DefaultErrorHandler());
    }

    //修改密码
    final void resetPassword() {
        ForgetPasswordRequest databean = new ForgetPasswordRequest();
        databean.setPhonenumber(phoneNum);
        databean.setPassword(passwordEdit.getText().toString());
        databean.setVfcode(verifyCode);

        DialogManager.showDefaultLoading(this);

        // Recovery sends the same three values through a GsonSessionRequest whose response is
        // parsed as ResponseSupport and handled by RegisterPwdResponseListener.
        ApiClient.getInstance(this).enqueue(
                this,
                new GsonSessionRequest<ResponseSupport>(1,
                        ResponseSupport.class, databean,
                        new RegisterPwdResponseListener(this),
                        new ApiClient.DefaultErrorHandler()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field rather than s. For example, five characters disable the button and six
        // enable it; password strength is left to the click check.
        if (passwordEdit.getText().toString().length() >= 6) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }

    }
}
