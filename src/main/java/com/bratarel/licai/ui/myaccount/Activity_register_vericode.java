/*
 * Middle step of registration (type 0) or of phone verification for recovery (any other type). It
 * requests an SMS code for the number from the previous screen, shows a resend countdown and
 * submits the typed code. The countdown is a chain of delayed Handler messages: tickCountdown
 * posts secondsLeft one second ahead and decrements it, and the handler callback shows that value
 * and calls tickCountdown again. When the callback receives 0 it offers a resend link. A code the
 * server accepts sends the phone number, code and type to Activity_register_pwd and closes this
 * screen.
 */
package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetVerfycodeRequest;
import com.bratarel.licai.fep.message.protocol.JudgeVerCodeResponse;
import com.bratarel.licai.fep.message.protocol.JudgeVercodeRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import app.network.GsonSessionRequest;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.util.TextHelper;

public class Activity_register_vericode extends Activity_base implements TextWatcher {

    private TextView titleText1;
    private TextView titleText2;
    private TextView phoneBoldText;
    private Button nextButton;
    private EditText codeEdit;
    private TextView phoneText;
    private String phoneNum;
    Handler countdownHandler;
    TextView countdownText;
    private int type;
    /**
     * Countdown length in seconds. tickCountdown decrements it and restores it after it reaches
     * zero.
     */
    private int secondsLeft = 2 * 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        setContentView(R.layout.activity_registered);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Dropping pending ticks ends the countdown chain, so no message is handled after
            // destruction.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    //开启倒计时
    final void tickCountdown() {
        Message msg = Message.obtain();
        msg.arg1 = secondsLeft;
        // Clearing pending messages first keeps a single chain alive. A second call during a
        // running countdown therefore continues from the current secondsLeft instead of adding a
        // parallel tick.
        countdownHandler.removeCallbacksAndMessages(null);
        // countdownHandler exists only after onContentViewSet, so this must not run before then or after
        // onDestroy.
        countdownHandler.sendMessageDelayed(msg, 1000);
        // Trace: the first call sends 120 and leaves 119, and each tick lowers it by one. The call
        // that sends 0 resets it to 120 and then decrements it, so a later countdown starts at
        // 119.
        if (secondsLeft == 0) {
            secondsLeft = 2 * 60;
        }
        secondsLeft--;
    }

    //初始化控件
    @Override
    protected void initViews() {
        setupBackButton();
        // Only 0 means registration, here and in requestVerifyCode; any other type is treated as
        // recovery.
        if (type == 0) {
            setTitleText("注册");
        } else {
            setTitleText("手机验证");
        }
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(v -> submitVerifyCode());
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        codeEdit = (EditText) findViewById(R.id.et_vcode);
        phoneText = (TextView) findViewById(R.id.tvPhoneNum);
        codeEdit.addTextChangedListener(this);
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        // The full number from the intent is kept for requests and only shown masked.
        phoneText.setText(TextHelper.maskPhone(phoneNum));
        titleText1 = (TextView) findViewById(R.id.tv_regist1);
        titleText2 = (TextView) findViewById(R.id.tv_regist2);
        // Uses the same id as phoneText, so the bold paint applies to the masked number view.
        phoneBoldText = (TextView) findViewById(R.id.tvPhoneNum);
        titleText1.getPaint().setFakeBoldText(true);
        titleText2.getPaint().setFakeBoldText(true);
        phoneBoldText.getPaint().setFakeBoldText(true);
        // The code is requested while views are set up, before onContentViewSet creates
        // countdownHandler.
        requestVerifyCode();
    }

    @Override
    public void onContentViewSet() {
        if (countdownHandler == null) {
            countdownHandler = new Handler(msg -> {
                // arg1 carries the seconds left; at zero the text offers to send again.
                if (msg.arg1 > 0) {
                    countdownText.setText(msg.arg1 + "秒后重发");
                    countdownText.setOnClickListener(null);
                    tickCountdown();
                } else {
                    countdownText.setText("重新发送");
                    countdownHandler.removeCallbacksAndMessages(null);
                    countdownText.setOnClickListener(v -> requestVerifyCode());
                }
                return true;
            });
        }
    }


    //请求验证码
    final void requestVerifyCode() {
        GetVerfycodeRequest request;
        if (type == 0) {
            request = GetVerfycodeRequest.GetVerfycodeRequestForRegister(phoneNum);
        } else {
            request = GetVerfycodeRequest.GetVerfycodeRequestForPasswordRecovery(phoneNum);
        }
        // A failed request offers to send again at once.
        ApiClient.getInstance(this).enqueue(this,
                new GsonSessionRequest<ResponseSupport>(1,
                ResponseSupport.class, request,
                (response, headers) -> {
                    int statusCode = response.getStatusCode();
                    // 420 only shows a toast and starts no countdown. 430 still starts the
                    // countdown, so the resend link waits. Any other code counts down only if
                    // checkResponse accepts the response. On the error path, the empty message
                    // carries arg1 0, which takes the handler's resend branch.
                    if (statusCode == 420) {
                        Toast.makeText(this, "该手机号已注册过", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 430) {
                        tickCountdown();
                        Toast.makeText(this, "验证码请求过于频繁，请等一分钟之后再试！", Toast.LENGTH_LONG).show();
                    } else if (ApiClient.checkResponse(this, response, null, false)) {
                        tickCountdown();
                        Toast.makeText(this, "短信验证码发送成功，请注意查收！", Toast.LENGTH_LONG).show();
                    }
                }, error -> countdownHandler.sendEmptyMessage(0)));
    }


    //提交验证码
    final void submitVerifyCode() {
        JudgeVercodeRequest request
                = new JudgeVercodeRequest(phoneNum, codeEdit.getText().toString());
        // Only recovery sets businessKind; registration leaves the request's own value.
        if (type == 1) {
            request.businessKind = "PasswordRecovery";
        }
        ApiClient.getInstance(this).postQuiet(this,
                request, JudgeVerCodeResponse.class,
                (response, headers) -> {
                    int statusCode = response.getStatusCode();
                    // Codes 435, 433 and 434 each show their own toast and keep the user on this
                    // screen. Only a response accepted by checkResponse moves on.
                    if (statusCode == 435) {
                        Toast.makeText(this, "验证码有误，请修改后重新提交", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 433) {
                        Toast.makeText(this, "验证码验证次数过多，请重新获取新验证码", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 434) {
                        Toast.makeText(this, "验证码已过期，请修改后提交", Toast.LENGTH_LONG).show();
                    } else if (ApiClient.checkResponse(this, response, null, false)) {
                        goToSetPassword();
                    }
                }, null);
    }

    //下一步，设置密码
    final void goToSetPassword() {
        Intent intent = new Intent(this, Activity_register_pwd.class);
        intent.putExtra("phoneNum", phoneNum);
        // The code is passed on because the password screen sends it again with the new password.
        intent.putExtra("vCode", codeEdit.getText().toString());
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshNextButtonValid();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The valid check runs last and overrides the invalid one, so the button ends enabled only
        // at six or more characters. For example, five characters are enabled by the first call
        // and disabled by the second.
        refreshNextButtonInvalid();
        refreshNextButtonValid();
    }

    private void refreshNextButtonValid() {
        if (TextHelper.isNotEmpty(codeEdit.getText().toString()) && codeEdit.getText().toString().length() > 5) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void refreshNextButtonInvalid() {
        if (TextHelper.isNullOrEmpty(codeEdit.getText().toString())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }
}
