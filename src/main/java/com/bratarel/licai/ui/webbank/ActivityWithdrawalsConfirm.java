/*
 * Confirms a withdrawal whose figures arrive as a SearchWithdrawDetailResponse in the
 * "Withdraw_Data" intent extra, shows the amount, arrival amount, credit used, fee and commission,
 * and sends the fast-withdraw request. When skipVerify is set, the SMS section is hidden and the
 * button submits directly. Otherwise the user requests an SMS code, which starts a countdown
 * driven by handlerTimer and startCountdown, and the entered code is verified on the server before
 * doWithdraw runs. Replies to the withdraw request go to WithdrawalsResponseListener and
 * WithdrawalsErrorListener.
 */
package com.bratarel.licai.ui.webbank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.fep.message.protocol.FastWithdrawRequest;
import com.bratarel.licai.fep.message.protocol.GetVerfycodeRequest;
import com.bratarel.licai.fep.message.protocol.JudgeVerCodeResponse;
import com.bratarel.licai.fep.message.protocol.JudgeVercodeRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchWithdrawDetailResponse;
import com.bratarel.licai.ui.Activity_base;
import com.rey.material.widget.CheckBox;

import app.network.ApiClient;
import app.network.GsonSessionRequest;
import app.custody.WithdrawalsCodeWatcher;
import app.custody.WithdrawalsResponseListener;
import app.custody.WithdrawalsErrorListener;
import app.util.AppToast;
import app.util.CenterToast;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.StringUtils;

public class ActivityWithdrawalsConfirm extends Activity_base implements View.OnClickListener {

    @BindView(R.id.tv_takeout_amount)
    public TextView tvTakeOutAmount;

    @BindView(R.id.tv_arrival_amount)
    public TextView tvArrivalAmount;

    @BindView(R.id.tv_ldbx_amount)
    public TextView lddkValue;//立即贷款金额

    @BindView(R.id.tv_txsxf_amount)
    public TextView txsxfValue;//提现手续费

    @BindView(R.id.tv_czbtk_amount)
    public TextView czbtkValue;//充值不同卡手续费及说明

    @BindView(R.id.validate_linear)
    public LinearLayout validateLinear;

    @BindView(R.id.tv_phonenumber)
    public TextView tvPhoneNumber;

    @BindView(R.id.tv_verificationCode)
    public EditText tvVerificationCode;

    @BindView(R.id.btn_vfcode)
    public Button btnVfcode;

    @BindView(R.id.asb_able_btn)
    public com.rey.material.widget.Button btnWithdrawals;

    @BindView(R.id.investnow)
    public CheckBox cbInvestnow;



    /**
     * Read from the intent in initViews. onClick ignores taps while it is still null.
     */
    public SearchWithdrawDetailResponse withdrawDetail;

    /**
     * The next value handed to handlerTimer. startCountdown decrements it and resets it to 120
     * right after sending 0.
     */
    public int countdown = 120;

    /**
     * 重发验证码的handler
     */
    public Handler handlerTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_confirm);
    }

    /**
     * With details loaded and the tap not throttled, skipVerify sends the withdrawal at once;
     * otherwise the SMS code is checked first.
     */
    @Override
    @OnClick(R.id.asb_able_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asb_able_btn:
                if (null == withdrawDetail) {
                    return;
                }
                if (ClickThrottle.isThrottled()) {
                    return;
                }
                if(withdrawDetail.skipVerify){
                    doWithdraw();
                }else {
                    verifyCodeAndWithdraw();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("确认提现");

        withdrawDetail = (SearchWithdrawDetailResponse) getIntent().getSerializableExtra("Withdraw_Data");
        // skipVerify hides the code section and enables the button immediately. Without it, the
        // button starts disabled and the code watcher below is attached.
        validateLinear.setVisibility(withdrawDetail.skipVerify?View.GONE:View.VISIBLE);
        btnWithdrawals.setEnabled(withdrawDetail.skipVerify);

        // Amounts are formatted with at most two decimals. Credit used, fee and commission are
        // highlighted, followed by a plain 元 suffix.
        tvTakeOutAmount.setText(NumberFormatter.formatMaxTwoDecimals(withdrawDetail.withdrawAmount) + "元");
        tvArrivalAmount.setText(NumberFormatter.formatMaxTwoDecimals(withdrawDetail.tvArrivalAmount) + "元");
        SpanBuilder builder = new SpanBuilder();
        builder = builder.appendColored(NumberFormatter.formatMaxTwoDecimals(withdrawDetail.usedCreditAmount),
                ContextCompat.getColor(this, R.color.amount_highlight_color))
                .appendText("元");
        lddkValue.setText(builder.getText());//设置立即贷款金额值
        builder = new SpanBuilder();
        builder.appendColored(NumberFormatter.formatMaxTwoDecimals(withdrawDetail.fee),
                ContextCompat.getColor(this, R.color.amount_highlight_color))
                .appendText("元");
        txsxfValue.setText(builder.getText());//设置提现手续费值

        builder = new SpanBuilder();
        builder.appendColored(NumberFormatter.formatMaxTwoDecimals(withdrawDetail.commission),
                ContextCompat.getColor(this, R.color.amount_highlight_color))
                .appendText("元");
        czbtkValue.setText(builder.getText());//设置充值不同卡手续费及说明值

        // The phone is shown masked. verifyCodeAndWithdraw and requestVerifyCode detect the "*"
        // and fall back to withdrawDetail.mobile.
        tvPhoneNumber.setText(StringUtils.maskPhone(withdrawDetail.mobile));


        btnVfcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        btnVfcode.setBackgroundResource(R.color.colorOrange);
        btnVfcode.setEnabled(true);

        tvVerificationCode.addTextChangedListener(new WithdrawalsCodeWatcher(this));
        if (handlerTimer == null) {
            // Each message carries the seconds left in arg1. A positive value disables the button,
            // shows the count and schedules the next tick through startCountdown. Zero re-enables
            // the button, drops pending ticks and reinstalls the request listener.
            handlerTimer = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int time = msg.arg1;
                    if (time > 0) {
                        btnVfcode.setEnabled(false);
                        btnVfcode.setText(time + "秒后重发");
                        btnVfcode.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.bgtime));
                        startCountdown();
                    } else {
                        btnVfcode.setEnabled(true);
                        btnVfcode.setText("重发验证码");
                        btnVfcode.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.colorOrange));
                        handlerTimer.removeCallbacksAndMessages(null);
                        btnVfcode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestVerifyCode();
                            }
                        });
                    }
                    return false;
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are dropped so that no tick reaches the views after destroy.
        if (handlerTimer != null) {
            handlerTimer.removeCallbacksAndMessages(null);
            handlerTimer = null;
        }
    }

    /**
     * Checks the phone format and that a code was entered, then asks the server to verify the code
     * with the "Deposit" scene. Statuses 435, 433 and 434 each get their own toast. Any other
     * status goes through checkResponse, and only an accepted reply calls doWithdraw.
     */
    public final void verifyCodeAndWithdraw() {
        String mobile;
        if (tvPhoneNumber.getText().toString().contains("*")) {
            mobile = withdrawDetail.mobile;
        } else {
            mobile = tvPhoneNumber.getText().toString();
        }
        if (!StringUtils.isPhoneNumber(mobile)) {
            AppToast.showBottomShort("亲，请输入正确的手机号");
            return;
        }
        if (StringUtils.isBlank(tvVerificationCode.getText().toString().trim())) {
            AppToast.showBottomShort("验证码不能为空");
            return;
        }
        JudgeVercodeRequest judgeVercodeRequest = new JudgeVercodeRequest(mobile, "Deposit", tvVerificationCode.getText().toString().trim());
        ApiClient.getInstance(this).postQuiet(this,
                judgeVercodeRequest, JudgeVerCodeResponse.class,

                (response, extra) -> {
                    if (435 == response.getStatusCode()) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码有误，请重新输入");
                    } else if (433 == response.getStatusCode()) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码验证次数过多，请重新获取新验证码");
                    } else if (434 == response.getStatusCode()) {
                        DialogManager.resetLoading();
                        AppToast.showBottomShort("验证码已过期，请修改后提交");
                    } else {
                        if (!ApiClient.checkResponse(ActivityWithdrawalsConfirm.this, response, null, false)) {
                            DialogManager.resetLoading();
                            return;
                        }
                        doWithdraw();
                    }
                }, null);
    }


    /**
     * skipVerify in the request is true when the details allow it or the investnow box is ticked.
     * The typed code is attached only when the details require verification.
     */
    public final void doWithdraw() {
        DialogManager.showDefaultLoading(ActivityWithdrawalsConfirm.this);
        FastWithdrawRequest request = new FastWithdrawRequest();
        request.skipVerify = withdrawDetail.skipVerify||cbInvestnow.isChecked();
        request.amount = withdrawDetail.withdrawAmount;
        request.useCredit = withdrawDetail.useCredit;
        if(!withdrawDetail.skipVerify){
            request.veriCode = tvVerificationCode.getText().toString().trim();
        }
        ApiClient.getInstance(getContext2()).send(ActivityWithdrawalsConfirm.this,
                request, FastRechargeAndWithdrawResponse.class,

                new WithdrawalsResponseListener(this), new WithdrawalsErrorListener(this));
    }

    /**
     * Sends the current count one second later and then steps it down, so the first call sends 120
     * and leaves 119. When it sends 0, the count is reset to 120 and decremented, so the next
     * countdown starts at 119.
     */
    public final void startCountdown() {
        Message message = Message.obtain();
        message.arg1 = countdown;
        handlerTimer.sendMessageDelayed(message, 1000);
        if (countdown == 0) {
            countdown = 120;
        }
        countdown--;
    }


    /**
     * 向服务器发送请求重发获取验证码
     */
    public final void requestVerifyCode() {
        String mobile;
        if (tvPhoneNumber.getText().toString().contains("*")) {
            mobile = withdrawDetail.mobile;
        } else {
            mobile = tvPhoneNumber.getText().toString();
        }
        if (!StringUtils.isPhoneNumber(mobile)) {
            AppToast.showBottomShort("亲，请输入正确的手机号");
            return;
        }
        DialogManager.showDefaultLoading(this);
        final GetVerfycodeRequest getVerfycodeRequest =
                GetVerfycodeRequest.GetVerfycodeRequest(mobile, "Deposit");
        // The reply closes the loading dialog. Status 430 still starts the countdown, with a
        // try-later message, and 431 shows a send-failure toast. A successful reply starts the
        // countdown and confirms that the SMS was sent.
        ApiClient.getInstance(this).enqueue(this, new GsonSessionRequest<>(
                1, ResponseSupport.class, getVerfycodeRequest,
                (result, extra) -> {
                    DialogManager.resetLoading();
                    if (!ApiClient.checkResponse(ActivityWithdrawalsConfirm.this, result, null, false)) {
                        int code = result.getStatusCode();
                        if (430 == code) {
                            startCountdown();
                            CenterToast.showPlain("验证码请求过于频繁，请一分钟之后再试！");
                        } else if (431 == code) {
                            CenterToast.showError("验证码发送失败！");
                        }
                        return;
                    }
                    startCountdown();
                    CenterToast.showSuccess("短信验证码发送成功，请注意查收！");
                }, null
        ));
    }
}
