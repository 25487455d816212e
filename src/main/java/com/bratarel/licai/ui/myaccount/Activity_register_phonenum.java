/*
 * Collects a phone number for registration or, when the intent extra type is 1, for password
 * recovery, then moves on to Activity_register_vericode. The next button starts disabled and is
 * enabled only when the text is 11 characters long, passes TextHelper.isMobileNumber and the
 * agreement box is checked. The text watcher and the checkbox listener both recompute this state.
 * Clicking the button asks the server whether the number is registered, and only the answer that
 * fits the current mode lets the flow continue, carrying the type and phone number forward.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredRequest;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.Activity_privacyTerm;
import com.bratarel.licai.ui.Registered_Use_terms;
import app.util.DialogManager;
import com.bratarel.licai.util.TextHelper;

public class Activity_register_phonenum extends Activity_base implements
        TextWatcher {

    private CheckBox agreeCheckBox;
    private TextView protocolText;
    private TextView protocolText2;
    Button nextButton;
    EditText phoneEdit;
    private LinearLayout protocolLayout;
    private String presetPhone;
    int type = 0;//默认为注册

    @Override
    public void onInit() {
        setContentView(R.layout.activity_register_stepone);
        // Prefills the field from the phoneNum extra and puts the cursor after the last character.
        presetPhone = getIntent().getStringExtra("phoneNum");
        phoneEdit.setText(presetPhone);
        phoneEdit.setSelection(phoneEdit.length());
    }

    /**
     * 输入手机号合法
     */
    @Override
    public void afterTextChanged(Editable s) {
        String number = s.toString();
        // Only an exact length of 11 can enable the button. An 11-character invalid number shows
        // a toast and disables the button; any other length disables the button.
        if (number.length() == 11) {
            if (!TextHelper.isMobileNumber(s.toString())) {
                Toast.makeText(this, "亲，请检查下输入的手机号", Toast.LENGTH_LONG)
                        .show();
                nextButton.setEnabled(false);
            } else {
                // With the box unchecked nothing changes here, so the button stays disabled.
                // Checking the box later enables it through the listener set in onContentViewSet.
                if (agreeCheckBox.isChecked()) {
                    if (phoneEdit.getText().toString().length() == 11&&TextHelper.isMobileNumber(s.toString())) {
                        nextButton.setEnabled(true);
                    }
                }
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //初始化界面元素
    @Override
    protected void initViews() {
        protocolLayout = (LinearLayout) findViewById(R.id.re_investnow);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_investnow);
        protocolText = (TextView) findViewById(R.id.tv_investnow);
        protocolText2 = (TextView) findViewById(R.id.tv_investnow2);
        protocolText.setText(Html.fromHtml(getString(R.string.register_protocal)));
        protocolText2.setText(Html.fromHtml(getString(R.string.register_protocal2)));
        phoneEdit = (EditText) findViewById(R.id.et_phonenum);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setEnabled(false);
        // Any value other than 1 takes the registration branch, including the default 0 used when
        // the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {//找回密码
            nextButton.setText("找回密码");
            setTitleText("找回密码");
            // The hidden box is checked here so that, in recovery mode, the agreement condition in
            // afterTextChanged and in the checkbox listener is already met.
            agreeCheckBox.setChecked(true);
            protocolLayout.setVisibility(View.GONE);
        } else {//注册
            setTitleText(getString(R.string.register_title));
            protocolLayout.setVisibility(View.VISIBLE);
        }
        setupBackButton();
    }

    @Override
    public void onContentViewSet() {
        // Unchecking always disables the button; checking enables it only if the current text
        // passes isMobileNumber.
        agreeCheckBox.setOnCheckedChangeListener((box, checked) -> nextButton.setEnabled(checked && TextHelper.isMobileNumber(phoneEdit.getText().toString())));//注册协议
        phoneEdit.addTextChangedListener(this);
        nextButton.setOnClickListener(v -> checkPhoneRegistered());//点击下一步判断手机号可用
        protocolText.setOnClickListener(v -> startActivity(new Intent(this, Registered_Use_terms.class)));//点击注册协议
        protocolText2.setOnClickListener(v -> startActivity(new Intent(this, Activity_privacyTerm.class)));//点击注册协议
    }

    //注册到下一步按钮时,判断这个手机号是否被注册过
    final void checkPhoneRegistered() {
        JudgeRegisteredRequest request = new JudgeRegisteredRequest(phoneEdit.getText().toString());
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).postQuiet(this,
                request, JudgeRegisteredResponse.class,
                (response, headers) -> {
                    // The loading dialog is cleared before any outcome is handled.
                    DialogManager.resetLoading();
                    // 注册要求手机号未注册，找回密码要求已注册
                    if (ApiClient.checkResponse(this, response, null, true)) {
                        // data is true when the number is already registered. Registration (type
                        // 0) proceeds on false and recovery (type 1) on true; for example, type 0
                        // with data true shows the already-registered message instead.
                        if (response.data == (type == 1)) {
                            goToVerifyCode();
                        } else {
                            DialogManager.showMessage(this, type == 1 ? "您的手机号还没有注册" : "该手机号已注册过");
                        }
                    }
                },
                new ApiClient.DefaultErrorHandler());
    }

    //验证码
    final void goToVerifyCode() {
        Intent intent = new Intent(this, Activity_register_vericode.class);
        intent.putExtra("type", type);
        intent.putExtra("phoneNum", phoneEdit.getText().toString());
        startActivity(intent);
        // finish removes this screen from the back stack, so backing out of the code screen does
        // not return here.
        finish();
    }
}
