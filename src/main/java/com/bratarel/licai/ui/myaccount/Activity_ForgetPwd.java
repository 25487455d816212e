/*
 * Forgotten-password entry screen: takes a phone number, checks whether it is registered, then
 * asks for an image captcha before requesting an SMS code. The next button checks the number's
 * format and calls checkPhoneRegistered. An unregistered number is offered the registration
 * screen; a registered number, or a failed check, opens the captcha dialog. Submitting the dialog
 * calls requestVerifyCode with usage "PasswordRecovery". On success it opens Activity_VerifyCode
 * with the phone number and finishes this screen. verifyCodeBuilder is created once in initViews
 * and reused for every dialog.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetVerfycodeRequest;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredRequest;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;

import app.myaccount.listener.ForgetPwdPhoneWatcher;
import app.share.ui.CaptchaDialog;
import app.network.GsonSessionRequest;
import app.network.ApiClient;
import app.util.DialogManager;
import app.util.StringUtils;
import app.util.AppToast;

public class Activity_ForgetPwd extends Activity_base {

    /**
     * Built anew each time showVerifyCodeDialog runs; requestVerifyCode dismisses it on success.
     */
    public CaptchaDialog verifyCodeDialog;
    public CaptchaDialog.Builder verifyCodeBuilder;

    public EditText phoneEdit;
    public Button nextButton;
    public ImageView clearImage;
    /**
     * Prefill value from the intent's "phoneNum" extra; it may be null when the caller passes
     * none.
     */
    public String phoneNum;

    @Override
    public void initViews() {
        verifyCodeBuilder = new CaptchaDialog.Builder(Activity_ForgetPwd.this);

        phoneEdit = (EditText) findViewById(R.id.phone_num_edt);
        nextButton = (Button) findViewById(R.id.commit);
        // Starts disabled; nothing in this class enables it, that is left to the watcher added in
        // onContentViewSet.
        nextButton.setEnabled(false);
        clearImage = (ImageView) findViewById(R.id.clear_img);

        setTitleText("找回密码");
        setupBackButton();
        findViewById(R.id.titlebar_right_tv).setVisibility(View.GONE);
    }

    @Override
    public void onInit() {
        setContentView(R.layout.activity_forget_pwd);
        // phoneEdit is assigned only in initViews, so initViews must have run before this method.
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneEdit.setText(phoneNum);
        // Puts the cursor after the prefilled number.
        phoneEdit.setSelection(phoneEdit.length());

    }

    @Override
    public void onContentViewSet() {
        clearImage.setOnClickListener(view -> phoneEdit.setText(""));
        phoneEdit.addTextChangedListener(new ForgetPwdPhoneWatcher(this));
        phoneEdit.setOnFocusChangeListener((view, b) -> {
        });
        nextButton.setOnClickListener(v -> {
            // The format is checked locally so that no request is sent for a malformed number.
            if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                AppToast.showBottomShort("您输入的手机号格式不对，请重新输入！");
                return;
            }
            checkPhoneRegistered();

        });
    }

    public final void goToVerifyCode() {
        Intent intent = new Intent(this, Activity_VerifyCode.class);
        intent.putExtra("phoneNum", phoneEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    public final void checkPhoneRegistered() {
        JudgeRegisteredRequest request = new JudgeRegisteredRequest(phoneEdit.getText().toString());

        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).send(this, request, JudgeRegisteredResponse.class, (response, headers) -> {
            // When the response passes checkResponse, data is the registered flag; when it does
            // not, the number is treated as registered and recovery goes on to the captcha.
            if (ApiClient.checkResponse(this, response, null, true)) {
                if (!response.data) {
                    // The only button opens registration with the typed number and closes this
                    // screen.
                    DialogManager.showSimpleDialog(this, "未注册", "您的手机号还没有注册，直接注册吧！", "去注册", new View.OnClickListener[]{v -> {
                        Intent intent = new Intent(this, Activity_RegisterByPhone.class);
                        intent.putExtra("phoneNum", phoneEdit.getText().toString());
                        startActivity(intent);
                        finish();

                    }});
                } else {
                    showVerifyCodeDialog();
                }
            } else {
                showVerifyCodeDialog();
            }
        }, new ApiClient.DefaultErrorHandler());
    }

    public void showVerifyCodeDialog() {
        // The format is checked again because the field can be edited while the registration check
        // is pending.
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            AppToast.showBottomShort("亲，请输入正确的手机号");
            return;
        }
        // The builder's refresh listener acts as the submit action: blank input is rejected with a
        // toast, otherwise the text is sent as the captcha answer.
        verifyCodeBuilder.setRefreshClickListener(v -> {
            if (StringUtils.isBlank(verifyCodeBuilder.getInputText())) {
                AppToast.showBottomShort("验证码不能为空");
                return;
            }
            String s = verifyCodeBuilder.getInputText();
            requestVerifyCode(s);
        });
        verifyCodeDialog = verifyCodeBuilder.create(Activity_ForgetPwd.this, phoneEdit.getText().toString(), "PasswordRecovery");
        verifyCodeDialog.show();
    }

    public final void requestVerifyCode(final String verifyCode) {
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.veriCode = verifyCode;
        request.mobile = phoneEdit.getText().toString();
        request.usage = "PasswordRecovery";
        request.kind = "SMS";
        request.application = "LiCai";
        // The request carries the captcha answer and phone number; no error listener is passed,
        // and the success callback resets the loading dialog.
        ApiClient.getInstance(this).enqueue(this, new GsonSessionRequest<>(1, ResponseSupport.class, request, (response, headers) -> {
            DialogManager.resetLoading();
            final int code = response.getStatusCode();
            // Both 0 and 200 count as success.
            if (code == 0 || 200 == code) {
                verifyCodeDialog.dismiss();
                goToVerifyCode();
            } else {
                // The server's message is shown for every failure code.
                AppToast.showBottomShort(response.getStatusMessage());
                // 435: the captcha has to be reloaded before another attempt
                if (verifyCodeBuilder != null && code == 435) {
                    verifyCodeBuilder.loadCaptchaImage(phoneEdit.getText().toString(), "PasswordRecovery");
                }
            }
        }, null));
    }


    @Override
    public String getPageName() {
        return "5.1找回密码";
    }

}
