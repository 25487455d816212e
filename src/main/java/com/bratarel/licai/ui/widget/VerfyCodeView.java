/*
 * A TextView that works as a button: it asks the server to send an SMS verification code to the
 * phone number given by a VerfyCodeSource, then counts down before it allows a resend. A
 * touch-down on the enabled view checks the source, shows a loading dialog and sends a
 * GetVeriCodeRequest through ApiClient; a success or status 430 starts the countdown. The
 * countdown runs as countdownHandler and tickCountdown calling each other once a second through
 * delayed messages, and the shared countdown field holds the next value to show. The view is
 * disabled and greyed while it counts, is enabled again at zero, and drops pending ticks when it
 * is detached.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.custody.GetVeriCodeRequest;

import app.network.ApiClient;
import app.share.ui.VerifyCodeListener;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.CenterToast;
import app.util.DialogManager;

import android.support.v4.content.ContextCompat;

public class VerfyCodeView extends TextView {

    public VerfyCodeView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Seconds value that the next tickCountdown call will post. It is decremented after each post
     * and wraps back from 0, so the handler and every start of a countdown share it.
     */
    public int countdown = 90;

    /**
     * Every constructor calls this. It sets the idle look and builds the countdown handler only
     * once; Handler(Callback) binds to the looper of the thread that builds the view.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        setBackgroundResource(R.drawable.theme_blue_selector);

        setText("获取验证码");
        setPadding(AppUtils.dpToPx(10, context), AppUtils.dpToPx(5,context),
                AppUtils.dpToPx(10,context), AppUtils.dpToPx(5,context));
        setSelected(true);
        if(null==countdownHandler){
            // Each message carries the seconds to show in arg1. A positive value disables the
            // view, shows the time left and queues the next tick; zero or less ends the run and
            // clears anything still queued.
            countdownHandler = new Handler(msg -> {
                if (msg.arg1 <= 0) {
                    setEnabled(true);

                    setText("重发验证码");

                    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.textColorCmd));

                    countdownHandler.removeCallbacksAndMessages(null);
                } else {
                    setEnabled(false);

                    setText(msg.arg1 + "秒后重发");

                    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_can_not_pressed));

                    tickCountdown();
                }
                // Returning false lets the message fall through to Handler.handleMessage, which
                // does nothing for a plain Handler.
                return false;
            });
        }
    }

    /**
     * Posts the current value one second later, then decrements it. Traced from 90, the messages
     * carry 90, 89, ... 1, 0. Once 0 is posted the field is reset to 90 and decremented at once,
     * so it holds 89 when the next run starts.
     */
    public final void tickCountdown() {
        Message msg = Message.obtain();
        msg.arg1 = countdown;
        countdownHandler.sendMessageDelayed(msg, 1000);
        if (0 == countdown) {
            countdown = 90;
        }
        countdown--;
    }

    public VerfyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownHandler.removeCallbacksAndMessages(null);
        this.context = null;
    }

    public VerfyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setVerfyCodeListener(VerfyCodeSource verfyCodeListener) {
        this.verfyCodeListener = verfyCodeListener;
    }

    /**
     * Gives the request type and phone number at the moment of the tap; isEmptyMobileAllowed lets
     * a tap go through with no number.
     */
    public interface VerfyCodeSource {
        String getType();

        String getMobile();

        boolean isEmptyMobileAllowed();
    }

    public VerfyCodeSource verfyCodeListener;

    public Context context;

    public Handler countdownHandler;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (null == verfyCodeListener) {
            AppToast.showBottomShort("初始化失败");
            return super.onTouchEvent(event);
        } else {
            if (!verfyCodeListener.isEmptyMobileAllowed()) {
                if (null == verfyCodeListener.getMobile()
                        || verfyCodeListener.getMobile().trim().length() <= 0) {
                    AppToast.showBottomShort("手机号不能为空");
                    return super.onTouchEvent(event);
                }
            }
        }

        final String mobile = verfyCodeListener.getMobile().trim();

        DialogManager.showDefaultLoading(context);

        GetVeriCodeRequest r = new GetVeriCodeRequest();
        r.type = verfyCodeListener.getType();
        // A number containing an asterisk, such as a masked one, is not put on the request, and
        // r.mobile stays unset.
        if (!mobile.contains("*")) {
            r.mobile = mobile;
        }
        ApiClient.getInstance(getContext()).send(VerfyCodeView.this, r, ResponseSupport.class, (resSup, header) -> {
            // A success or status 430 starts the countdown, so a user who hits the rate limit must
            // also wait. Status 431 only shows an error and leaves the view enabled; other
            // failures show nothing here.
            if (ApiClient.checkResponse(context, resSup, null, true)) {
                tickCountdown();
                CenterToast.showSuccess("短信验证码发送成功，请注意查收！");
            } else {
                int status = resSup.getStatusCode();
                if (430 == status) {
                    tickCountdown();
                    CenterToast.showPlain("验证码请求过于频繁，请一分钟之后再试！");
                } else if (431 == status) {
                    CenterToast.showError("验证码发送失败！");
                }
            }
        }, new VerifyCodeListener(this));
        return super.onTouchEvent(event);
    }
}
