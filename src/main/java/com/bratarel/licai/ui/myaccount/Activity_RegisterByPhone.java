/*
 * Drives phone-number sign-up. The user enters a phone number, gets an SMS code through a captcha
 * dialog, types the code and a password, and taps next. The next click starts a chain of requests,
 * each launched from the previous one's success callback: checkPhoneRegistered, then verifyCode,
 * then registerMember. registerMember stores the session id and hands off to SessionManager. A
 * Handler drives the resend countdown by posting one-second messages, and a contract request fills
 * the agreement line with clickable spans. The code check, the SMS request and the register
 * request all send the phoneNumber field, not the live input.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetVerfycodeRequest;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredRequest;
import com.bratarel.licai.fep.message.protocol.JudgeRegisteredResponse;
import com.bratarel.licai.fep.message.protocol.JudgeVerCodeResponse;
import com.bratarel.licai.fep.message.protocol.JudgeVercodeRequest;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.PageContractRequest;
import com.bratarel.licai.fep.message.protocol.PageContractResponse;
import com.bratarel.licai.fep.message.protocol.RegisterMemberRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.EditTextPassword;
import com.rey.material.widget.CheckBox;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;
import app.network.GsonSessionRequest;
import app.network.ApiClient;
import app.myaccount.listener.RegisterByPhoneInputWatcher;
import app.myaccount.listener.RegisterByPhoneEnableWatcher;
import app.myaccount.listener.RegisterByPhoneCodeWatcher;
import app.myaccount.listener.RegisterByPhoneCallback;
import app.myaccount.listener.RegisterPhoneToggleClickListener;
import app.myaccount.listener.RegisterPhoneTextWatcher;
import app.share.ui.CaptchaDialog;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.ListUtil;
import app.util.Prefs;
import app.util.SpanBuilder;
import app.util.StringUtils;
import app.util.AppToast;
import app.session.SessionManager;

import io.reactivex.functions.Consumer;

/**
 * Description: the register page (input the phone number)
 */
public class Activity_RegisterByPhone extends Activity_base {

    public CheckBox agreeCheckBox;
    public TextView contractText;
    public EditText phoneInput;
    public EditText codeInput;
    public EditTextPassword passwordInput;
    public Button nextButton;
    public Button resendButton;
    public EditText inviterPhoneInput;
    public CaptchaDialog.Builder dialogBuilder;
    public CaptchaDialog verifyDialog;
    public ImageView clearIcon;
    public RelativeLayout inviteLayout;
    public LinearLayout contractLayout;

    /**
     * Created once in onContentViewSet. Each message it receives carries the seconds left in arg1.
     * onDestroy clears its queue and nulls it.
     */
    public Handler countdownHandler;
    /**
     * Seconds left on the resend countdown. startCountdown decrements it after each post. It
     * starts at 120 and is set back to 120 only right after a message carrying 0 has been posted.
     */
    public int countdownSeconds = 2 * 60;

    /**
     * In this class it is read and written only through the static getRetryCount and
     * setRetryCount.
     */
    public int retryCount = 0;

    /**
     * Set from the phone input only when the text is exactly 11 characters and passes
     * StringUtils.isPhoneNumber. Later edits do not clear it, so it holds the last such number.
     * verifyCode, registerMember, requestSmsCode and the captcha dialog all read it.
     */
    public String phoneNumber;
    /**
     * Holds the "phoneNum" extra from the launching intent, which onInit copies into the phone
     * field.
     */
    public String presetPhone;

    public static int getRetryCount(Activity_RegisterByPhone activity) {
        return activity.retryCount;
    }

    public static RelativeLayout getInviteLayout(Activity_RegisterByPhone activity) {
        return activity.inviteLayout;
    }

    public static ImageView getClearIcon(Activity_RegisterByPhone activity) {
        return activity.clearIcon;
    }

    public static EditText getPhoneInput(Activity_RegisterByPhone activity) {
        return activity.phoneInput;
    }

    public static EditTextPassword getPasswordInput(Activity_RegisterByPhone activity) {
        return activity.passwordInput;
    }

    public static EditText getCodeInput(Activity_RegisterByPhone activity) {
        return activity.codeInput;
    }

    public static CheckBox getAgreeCheckBox(Activity_RegisterByPhone activity) {
        return activity.agreeCheckBox;
    }

    public static Button getNextButton(Activity_RegisterByPhone activity) {
        return activity.nextButton;
    }

    public static EditText getInviterPhoneInput(Activity_RegisterByPhone activity) {
        return activity.inviterPhoneInput;
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static int setRetryCount(Activity_RegisterByPhone activity, int count) {
        activity.retryCount = count;
        return count;
    }

    // =============================================================================================
    // Android lifecycle
    // =============================================================================================

    @Override
    public void onContentViewSet() {
        // The null check keeps a single Handler if this method runs again, so a countdown already
        // in progress keeps its pending messages.
        if (countdownHandler == null) {
            countdownHandler = new Handler(msg -> {
                // While the count is positive, the button stays disabled and gray and shows the
                // count. startCountdown then queues the next message one second later.
                int countdown = msg.arg1;
                if (countdown > 0) {
                    resendButton.setEnabled(false);
                    resendButton.setText(countdown + "秒后重发");
                    resendButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(Activity_RegisterByPhone.this.getContext2(), R.color.bg_gray_btn_dark));
                    startCountdown();
                } else {
                    // At 0 the button is re-enabled and turned blue, all pending messages are
                    // dropped, and its click is bound again to showCaptchaDialog.
                    resendButton.setEnabled(true);
                    resendButton.setText("重发验证码");
                    resendButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(Activity_RegisterByPhone.this.getContext2(), R.color.btn_blue));
                    countdownHandler.removeCallbacksAndMessages(null);
                    resendButton.setOnClickListener(v -> showCaptchaDialog());
                }
                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
            });
        }

        clearIcon.setOnClickListener(new RegisterPhoneToggleClickListener(this));
        passwordInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        phoneInput.addTextChangedListener(new RegisterByPhoneInputWatcher(this));
        codeInput.addTextChangedListener(new RegisterByPhoneEnableWatcher(this));
        // Next is enabled only when the box is checked and the phone text is 11 characters and
        // passes isPhoneNumber. This subscription reacts to checkbox changes only.
        com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(agreeCheckBox).subscribe((Consumer<Boolean>) isChecked -> {
            if (isChecked && phoneInput.getText().toString().length() == 11 && StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        });
        // The clear button shows only while the phone field has text. At exactly 11 characters, an
        // invalid number shows a toast and a valid one is copied into phoneNumber.
        RxTextView.textChanges(phoneInput).subscribe((Consumer<CharSequence>) charSequence -> {
            findViewById(R.id.btn_clear_edit_account).setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
            if (charSequence.length() == 11) {
                if (!StringUtils.isPhoneNumber(charSequence.toString())) {
                    AppToast.showBottomShort("亲，请输入正确的手机号");
                } else {
                    if (phoneInput.getText().toString().length() == 11) {
                        if (StringUtils.isPhoneNumber(charSequence.toString())) {
                            phoneNumber = charSequence.toString();
                        }
                    }
                }
            }
        });
        // The inviter number is checked only once it reaches 11 characters. An invalid one only
        // triggers a toast here.
        RxTextView.textChanges(inviterPhoneInput).subscribe((Consumer<CharSequence>) charSequence -> {
            if (charSequence.length() == 11) {
                if (!StringUtils.isPhoneNumber(charSequence.toString())) {
                    AppToast.showBottomShort("亲，请输入正确的邀请人手机号码");
                }
            }
        });
        inviterPhoneInput.addTextChangedListener(new RegisterByPhoneCodeWatcher(this));
        // On gaining focus, the clear button appears only if the field has text. Losing focus
        // always hides it.
        com.jakewharton.rxbinding2.view.RxView.focusChanges(phoneInput).map(b -> b && !TextUtils.isEmpty(phoneInput.getText().toString())).subscribe((Consumer<Boolean>) e -> {
            findViewById(R.id.btn_clear_edit_account).setVisibility(e ? View.VISIBLE : View.INVISIBLE);
        });
        com.jakewharton.rxbinding2.view.RxView.focusChanges(passwordInput).map(b -> b && !TextUtils.isEmpty(passwordInput.getText().toString())).subscribe((Consumer<Boolean>) e -> {
            findViewById(R.id.btn_clear_edit_pwd).setVisibility(e ? View.VISIBLE : View.INVISIBLE);
        });
        findViewById(R.id.btn_clear_edit_pwd).setOnClickListener(v -> passwordInput.setText(""));
        findViewById(R.id.btn_clear_edit_account).setOnClickListener(v -> phoneInput.setText(""));

        // Each click is logged as an analytics event. The phone, code and password are then
        // checked in that order; the first failure shows its toast and maps to false. Only a true
        // result starts checkPhoneRegistered.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextButton).map(e -> {
            MobclickAgent.onEvent(Activity_RegisterByPhone.this, "Click_Event_Register");
            if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
                AppToast.showBottomShort("亲，请输入正确的手机号");
                return false;
            }
            if (StringUtils.isBlank(codeInput.getText().toString())) {
                AppToast.showBottomShort("亲，请输入手机验证码");
                return false;
            } else if (!passwordInput.isValid()) {
                AppToast.showResText(R.string.tip_validate_pwd_error);
                return false;
            }
            return true;
        }).subscribe((Consumer<Boolean>) e -> {
            if (e) {
                checkPhoneRegistered();
            }
        });
    }

    @Override
    public void initViews() {
        agreeCheckBox = (CheckBox) findViewById(R.id.check_register_agree);
        contractText = (TextView) findViewById(R.id.txt_contract_desc);
        phoneInput = (EditText) findViewById(R.id.edit_phone_number);
        codeInput = (EditText) findViewById(R.id.edit_input_code);
        passwordInput = (EditTextPassword) findViewById(R.id.edit_input_password);
        nextButton = (Button) findViewById(R.id.btn_next_page);
        resendButton = (Button) findViewById(R.id.btn_time_count);
        inviterPhoneInput = (EditText) findViewById(R.id.edit_inviter_phone_number);
        clearIcon = (ImageView) findViewById(R.id.btn_show_password);
        inviteLayout = (RelativeLayout) findViewById(R.id.layout_edit_inviter_phone_number);
        contractLayout = (LinearLayout) findViewById(R.id.layout_view_contract);

        // Captures whatever the phone field holds at this moment. The text-change subscription
        // replaces it later, but only with a validated 11-character number.
        phoneNumber = phoneInput.getText().toString();

        setTitleText(getString(R.string.register_label));
        findViewById(R.id.btn_apply_register).setVisibility(View.GONE);
        setupBackButton();

        // Initial binding of resend to the captcha dialog. The countdown's final tick rebinds the
        // same action.
        resendButton.setOnClickListener(v -> showCaptchaDialog());
        // Contracts are requested once, during view setup.
        loadContracts();
    }

    @Override
    public void onInit() {
        // phoneInput is used right after setContentView, so the views must already be bound by the
        // time it returns.
        setContentView(R.layout.account_activity_register_phone);
        presetPhone = getIntent().getStringExtra("phoneNum");
        phoneInput.setText(presetPhone);
        // Places the cursor after the preset number.
        phoneInput.setSelection(phoneInput.length());
        // One builder is kept for the activity's life. showCaptchaDialog and the 435 branch of
        // requestSmsCode both reuse it.
        dialogBuilder = new CaptchaDialog.Builder(this);
    }

    @Override
    public void onDestroy() {
        if (countdownHandler != null) {
            // Dropping pending messages stops the countdown from posting into a destroyed
            // activity.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    // =============================================================================================
    // Internal logic
    // =============================================================================================

    public final void checkPhoneRegistered() {
        // Uses the live phone text rather than phoneNumber. The loading dialog shown here stays up
        // through verifyCode and registerMember, and each failure branch along the chain calls
        // resetLoading.
        JudgeRegisteredRequest request = new JudgeRegisteredRequest(phoneInput.getText().toString());
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).postQuiet(this, request, JudgeRegisteredResponse.class,
                (result, ctx) -> {
                    if (ApiClient.checkResponse(Activity_RegisterByPhone.this, result, null, false)) {
                        // When result.data is true, the loading is dropped and a dialog offers a
                        // button. That button opens Activity_login with the typed number and
                        // finishes this page.
                        if (result.data) {
                            DialogManager.resetLoading();
                            DialogManager.showSimpleDialog(Activity_RegisterByPhone.this,
                                    "已注册",
                                    "难怪这位客官如此面善，您已经注册过啦~",
                                    "直接登录联连账号",
                                    new View.OnClickListener[]{v -> {
                                        Intent intent = new Intent(Activity_RegisterByPhone.this, Activity_login.class);
                                        intent.putExtra("phoneNum", phoneInput.getText().toString());
                                        startActivity(intent);
                                        finish();
                                    }});
                        } else {
                            // Otherwise the chain continues, leaving the loading dialog up.
                            verifyCode();
                        }
                    } else {
                        DialogManager.resetLoading();
                    }
                },
                new ApiClient.DefaultErrorHandler());
    }

    public final void verifyCode() {
        // Sends phoneNumber together with the typed code. Statuses 435, 433 and 434 are matched
        // before the generic check, and each resets the loading and shows its own toast. Any other
        // status goes through checkResponse and, on success, on to registerMember.
        JudgeVercodeRequest req = new JudgeVercodeRequest(phoneNumber, codeInput.getText().toString());
        ApiClient.getInstance(this).postQuiet(this, req, JudgeVerCodeResponse.class,
                (judgeVerCodeResponse, ctx) -> {
                    int statusCode = judgeVerCodeResponse.getStatusCode();
                    if (statusCode == 435) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码有误，请重新输入");
                    } else if (statusCode == 433) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码验证次数过多，请重新获取新验证码");
                    } else if (statusCode == 434) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码已过期，请修改后提交");
                    } else {
                        if (ApiClient.checkResponse(Activity_RegisterByPhone.this, judgeVerCodeResponse, null, false)) {
                            registerMember();
                        } else {
                            DialogManager.resetLoading();
                        }
                    }
                },
                null);
    }

    public final void loadContracts() {
        PageContractRequest cr = new PageContractRequest();
        // Requests the contract list under the refer code "Registered".
        cr.referCode = "Registered";

        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).send(this, cr,
                PageContractResponse.class,
                (resp, ctx) -> {
                    // The response can arrive after the page has gone, so views are not touched in
                    // that case.
                    if (isFinishingOrDestroyed()) return;
                    // Here checkResponse is called with true, unlike the other requests on this
                    // page. On failure the agreement line is hidden.
                    if (!ApiClient.checkResponse(Activity_RegisterByPhone.this, resp, null, true)) {
                        contractLayout.setVisibility(View.GONE);
                        AppToast.showBottomShort(getString(R.string.contract_server_error));
                    } else {
                        DialogManager.resetLoading();
                        if (!ListUtil.isEmpty(resp.contracts)) {
                            contractLayout.setVisibility(View.VISIBLE);
                            // Builds the agreement line in three parts. A lead-in span toggles the
                            // checkbox, each contract gets a clickable span that opens its
                            // previewUrl, and the spans are joined by 、. With contracts A and B
                            // the text reads 我同意签署A、B, with no separator after the last one.
                            SpanBuilder sb = new SpanBuilder();
                            SpanBuilder.SpanStyle agreeStyle = new SpanBuilder.SpanStyle();
                            agreeStyle.setForegroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.app_link_color));
                            agreeStyle.setSize(getResources().getDimensionPixelSize(R.dimen.general_font_small));
                            agreeStyle.setClickListener(v -> agreeCheckBox.setChecked(!agreeCheckBox.isChecked()));
                            sb.appendStyled("我同意签署", agreeStyle);
                            for (int i = 0; i < resp.contracts.size(); i++) {
                                SearchProjectDetailResponse.ContractTemplate t = resp.contracts.get(i);
                                // This local shadows the contractText field only inside the loop
                                // body, so the calls after the loop reach the TextView. A null
                                // name is formatted by %s as "null".
                                String contractText = String.format("%s", t.name);
                                SpanBuilder.SpanStyle contractStyle = new SpanBuilder.SpanStyle();
                                // t is a fresh variable in each iteration, so every span's click
                                // opens its own contract's URL.
                                contractStyle.setClickListener(v -> Navigator.openUrl(this, t.previewUrl));
                                sb.appendStyled(contractText, contractStyle);

                                if (i < resp.contracts.size() - 1) {
                                    sb.appendText("、");
                                }
                            }
                            contractText.setText(sb.getText());
                            // LinkMovementMethod is what lets the clickable spans receive taps.
                            // The transparent highlight hides the selection color when a span is
                            // tapped.
                            contractText.setMovementMethod(LinkMovementMethod.getInstance());
                            contractText.setHighlightColor(android.support.v4.content.ContextCompat.getColor(this, R.color.bg_transparent));
                        } else {
                            contractLayout.setVisibility(View.GONE);
                            AppToast.showBottomShort(getString(R.string.contract_not_exists));
                        }
                    }
                },
                e -> {
                    // A network error resets the loading dialog and hides the agreement line.
                    DialogManager.resetLoading();
                    contractLayout.setVisibility(View.GONE);
                    AppToast.showBottomShort(getString(R.string.contract_request_failed));
                });
    }

    public void showCaptchaDialog() {
        // The number is checked against the live input, but the dialog and the SMS request use
        // phoneNumber.
        if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
            AppToast.showBottomShort("亲，请输入正确的手机号");
            return;
        }
        // The dialog's refresh button acts as submit here. It requires non-blank captcha text,
        // then sends that text with the SMS request.
        dialogBuilder.setRefreshClickListener(v -> {
            if (StringUtils.isBlank(dialogBuilder.getInputText())) {
                AppToast.showBottomShort("验证码不能为空");
                return;
            }
            requestSmsCode(dialogBuilder.getInputText());
        });
        // A new dialog is created on each call and stored so that requestSmsCode can dismiss it.
        verifyDialog = dialogBuilder.create(this, phoneNumber, "SignUp");
        verifyDialog.show();
    }

    /**
     * start countdown
     */
    public final void startCountdown() {
        // Posts the current count for one second later, then decrements it. Traced from 120, the
        // messages carry 120, 119 and so on down to 0. After posting 0 the field is reset to 120
        // and decremented, so it holds 119 when the next countdown starts.
        Message msg = Message.obtain();
        msg.arg1 = countdownSeconds;
        countdownHandler.sendMessageDelayed(msg, 1000);
        if (countdownSeconds == 0) {
            countdownSeconds = 2 * 60;
        }
        countdownSeconds--;
    }

    public final void registerMember() {
        // Sends phoneNumber, the password, the code and the inviter text, which may be empty.
        RegisterMemberRequest request = new RegisterMemberRequest(phoneNumber, passwordInput.getText().toString(), codeInput.getText().toString(), inviterPhoneInput.getText().toString());
        ApiClient.getInstance(getContext2()).send(this, request, P2PLoginResponse.class,
                (response, context) -> {
                    if (ApiClient.checkResponse(Activity_RegisterByPhone.this, response, null, false)) {
                        // On success, the session id is stored in both the static field and
                        // preferences before SessionManager requests the account, with
                        // RegisterByPhoneCallback receiving the result.
                        P2PLoginResponse.sSessionId = response.getSessionId();
                        Prefs.putStringPref("", "SessionId", P2PLoginResponse.sSessionId);
                        SessionManager.getInstance().requestAccount(Activity_RegisterByPhone.this, Activity_RegisterByPhone.this.hashCode(), phoneNumber, new RegisterByPhoneCallback(Activity_RegisterByPhone.this));
                    } else {
                        DialogManager.resetLoading();
                    }
                },
                new ApiClient.DefaultErrorHandler());
    }

    public final void requestSmsCode(String verificaCode) {
        DialogManager.showDefaultLoading(this);
        // Asks for an SMS code for sign-up, carrying the captcha text typed in the dialog.
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.veriCode = verificaCode;
        request.mobile = phoneNumber;
        request.usage = "SignUp";
        request.kind = "SMS";
        request.application = "LiCai";
        GsonSessionRequest smsRequest = new GsonSessionRequest<ResponseSupport>(1, ResponseSupport.class, request,
                (response, contetx) -> {
                    DialogManager.resetLoading();
                    int statusCode = response.getStatusCode();
                    // The loading is reset first for every response, then statuses are matched in
                    // order. 420 makes resend clickable and dismisses the dialog. 430 starts the
                    // countdown and dismisses it. 435 keeps the dialog open and reloads its
                    // captcha image. 421 shows the server's message. Anything else goes through
                    // checkResponse, and on success starts the countdown and closes the dialog.
                    if (statusCode == 420) {
                        AppToast.showBottomShort("该手机号已注册过");
                        resendButton.setClickable(true);
                        verifyDialog.dismiss();
                    } else if (statusCode == 430) {
                        startCountdown();
                        AppToast.showBottomShort("验证码请求过于频繁，请等一分钟之后再试！");
                        verifyDialog.dismiss();
                    } else if (statusCode == 435) {
                        AppToast.showBottomShort("验证码错误，请重新输入");
                        if (dialogBuilder != null) {
                            dialogBuilder.loadCaptchaImage(phoneNumber, "SignUp");
                        }
                    } else if (statusCode == 421) {
                        AppToast.showBottomShort(response.getStatusMessage());
                    } else if (ApiClient.checkResponse(Activity_RegisterByPhone.this, response, null, false)) {
                        startCountdown();
                        AppToast.showBottomShort("短信验证码发送成功，请注意查收！");
                        verifyDialog.dismiss();
                    }
                }, null);
        ApiClient.getInstance(this).enqueue(this, smsRequest);
    }

    @Override
    public String getPageName() {
        return "5.2注册页";
    }
}
