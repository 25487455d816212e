/*
 * Drives the password-recovery step where the user types the SMS code sent to the phone number
 * passed in under "phoneNum". A Handler created in onContentViewSet receives one delayed message
 * per tickCountdown call, each carrying the current countdown value, and the fields hold that
 * countdown shared across calls. Typing re-evaluates whether the next button is enabled; the
 * server check in verifyCode opens the reset-password screen on success, and requestVerifyCode
 * asks for a fresh code. The public static helpers give outside classes access to private-feeling
 * steps and fields through an Activity_VerifyCode reference.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetVerfycodeRequest;
import com.bratarel.licai.fep.message.protocol.JudgeVerCodeResponse;
import com.bratarel.licai.fep.message.protocol.JudgeVercodeRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;

import app.network.ApiClient;
import app.network.GsonSessionRequest;
import app.myaccount.listener.VerifyCodeClickListener;
import app.myaccount.listener.VerifyCodeCountdownHandler;
import app.util.DialogManager;
import app.util.StringUtils;
import app.util.AppToast;

public class Activity_VerifyCode extends Activity_base implements TextWatcher {
    public String phoneNum;
    /**
     * Seconds value posted to the handler on each tick; tickCountdown resets it to 120 after it
     * has posted 0.
     */
    public int countdown = 120;
    public Handler timerHandler;
    public EditText codeInput;
    public Button nextButton;
    public Button resendButton;

    public static void callVerifyCode(Activity_VerifyCode code) {
        code.verifyCode();
    }

    public static Button getResendButton(Activity_VerifyCode code) {
        return code.resendButton;
    }

    public static void callTickCountdown(Activity_VerifyCode code) {
        code.tickCountdown();
    }

    public static Handler getTimerHandler(Activity_VerifyCode code) {
        return code.timerHandler;
    }

    public static void callRequestVerifyCode(Activity_VerifyCode code) {
        code.requestVerifyCode();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateNextButtonState();
    }

    @Override
    public void onContentViewSet() {
        // The handler must exist before tickCountdown runs, since tickCountdown posts to it
        // without a null check.
        if (timerHandler == null) {
            timerHandler = new VerifyCodeCountdownHandler(this);
        }
        // Posts the first countdown message as soon as the content view is set.
        tickCountdown();
    }

    @Override
    public void initViews() {
        setupBackButton();
        setTitleText("找回密码");
        findViewById(R.id.menu2).setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.get_verify_code_next_button);
        resendButton = (Button) findViewById(R.id.get_verify_code_send_vc_again);
        codeInput = (EditText) findViewById(R.id.et_verify_code);
        codeInput.addTextChangedListener(this);
        nextButton.setOnClickListener(new VerifyCodeClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the phone number is available to any request made from
        // then on.
        phoneNum = getIntent().getStringExtra("phoneNum");
        setContentView(R.layout.activity_get_verify_code);
    }

    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            // Drops pending countdown messages so none are delivered after the activity is
            // destroyed; nulling the field means tickCountdown must not be called afterwards.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButtonState();
    }

    public final void updateNextButtonState() {
        // Enabled only for six or more characters: "12345" leaves the button disabled, "123456"
        // enables it.
        if (StringUtils.isNotEmptyOrNull(codeInput.getText().toString()) && codeInput.getText().toString().length() > 5) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public final void startResetPwdActivity() {
        Intent intent = new Intent(this, Activity_ResetPwd.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("vCode", codeInput.getText().toString());
        startActivity(intent);
        // Finishing removes this screen from the back stack once the code has been handed to the
        // reset screen.
        finish();
    }

    public final void verifyCode() {
        JudgeVercodeRequest request = new JudgeVercodeRequest(phoneNum, codeInput.getText().toString());
        // Marks the check as belonging to password recovery, matching the request type used in
        // requestVerifyCode.
        request.businessKind = "PasswordRecovery";
        ApiClient.getInstance(this).postQuiet(this, request, JudgeVerCodeResponse.class, (response, header) -> {
            DialogManager.dismissLoading(this);
            int statusCode = response.getStatusCode();
            // The three codes have their own messages (wrong code, too many attempts, expired) and
            // never reach checkResponse. Any other status goes to checkResponse, and only when it
            // passes does the flow continue.
            if (statusCode == 435) {
                AppToast.showBottomShort("验证码有误，请修改后重新提交");
            } else if (statusCode == 433) {
                AppToast.showBottomShort("验证码验证次数过多，请重新获取新验证码");
            } else if (statusCode == 434) {
                AppToast.showBottomShort("验证码已过期，请修改后提交");
            } else if (ApiClient.checkResponse(this, response, null, false)) {
                startResetPwdActivity();
            }
        }, null);
    }

    public final void tickCountdown() {
        // Posts the value before decrementing. From 120 the message carries 120 and the field
        // becomes 119; from 0 the message carries 0, the field resets to 120 and then becomes 119.
        Message message = Message.obtain();
        message.arg1 = countdown;
        timerHandler.sendMessageDelayed(message, 1000L);
        if (countdown == 0) {
            countdown = 120;
        }
        countdown--;
    }

    public final void requestVerifyCode() {
        GetVerfycodeRequest request = GetVerfycodeRequest.GetVerfycodeRequestForPasswordRecovery(phoneNum);
        ApiClient.getInstance(this).enqueue(this, new GsonSessionRequest<>(1, ResponseSupport.class, request, (response, header) -> {
            DialogManager.dismissLoading(this);
            int statusCode = response.getStatusCode();
            // Status 420 (number already registered) makes the resend button clickable again and
            // restyles its text, with no countdown. Status 431 (send failed) only shows a toast.
            if (statusCode == 420) {
                DialogManager.showMessage(this, "该手机号已注册过");
                resendButton.setClickable(true);
                resendButton.setTextColor(ContextCompat.getColor(this, R.color.modify_button_text_color));
            } else if (statusCode == 430) {
                // A too-frequent reply still restarts the countdown, as a successful send does
                // below.
                tickCountdown();
                AppToast.showBottomShort("验证码请求过于频繁，请等一分钟之后再试！");
            } else if (statusCode == 431) {
                AppToast.showBottomShort("验证码发送失败！");
            } else if (ApiClient.checkResponse(this, response, null, false)) {
                tickCountdown();
                AppToast.showBottomShort("短信验证码发送成功，请注意查收！");
            }
        }, null));
    }
}
