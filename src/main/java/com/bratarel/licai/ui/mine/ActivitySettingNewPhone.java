/*
 * Screen where a signed-in user enters a new phone number and a verification code and submits them
 * to change the account's mobile. It serves as VerfyCodeView's code source, supplying the typed
 * number, a fixed type string and a rule that an empty number is not allowed. Text watchers on
 * both fields are built with this activity, and the submit button sends the trimmed values; the
 * reply goes to two listener objects built with this activity.
 */
package com.bratarel.licai.ui.mine;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.fep.message.protocol.SettingNewPhoneRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.VerfyCodeView;
import com.rey.material.widget.Button;

import app.network.ApiClient;
import app.mine.listeners.PhoneNumberTextWatcher;
import app.mine.listeners.PhoneCodeWatcher;
import app.mine.listeners.SettingPhoneSuccessListener;
import app.mine.listeners.SettingPhoneFailListener;
import app.util.ClickThrottle;

public class ActivitySettingNewPhone extends Activity_base implements VerfyCodeView.VerfyCodeSource {

    @BindView(R.id.edit_text_phone_number)
    public EditText tvPhoneNumber;
    @BindView(R.id.edit_text_verification_code)
    public EditText tvVerificationCode;
    @BindView(R.id.view_button_send_verification_code)
    public VerfyCodeView btnVfcode;

    @BindView(R.id.view_button_setting)
    public Button btnSetting;


    @Override
    public void onInit() {
        setContentView(R.layout.activity_setting_new_phone);
    }

    @Override
    public String getMobile() {
        // Untrimmed text, unlike the trimmed value sent in submitNewPhone.
        return tvPhoneNumber.getText().toString();
    }

    @Override
    public String getType() {
        // Fixed type value handed to VerfyCodeView through the VerfyCodeSource interface.
        return "MobileAlteration";
    }

    @Override
    public boolean isEmptyMobileAllowed() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("设置新手机号");

        // With no cached user the screen closes before any listener is attached.
        if (ZKBCApplication.getInstance().getUserInfo() == null) {
            finish();
            return;
        }

        btnVfcode.setVerfyCodeListener(this);
        tvPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));
        tvVerificationCode.addTextChangedListener(new PhoneCodeWatcher(this));

        btnSetting.setOnClickListener(v -> {
            // Taps that ClickThrottle reports as throttled are dropped, so a fast double tap sends
            // one request.
            if (ClickThrottle.isThrottled())
                return;

            submitNewPhone();
        });
    }

    public final void submitNewPhone() {
        SettingNewPhoneRequest request = new SettingNewPhoneRequest();
        request.veriCode = tvVerificationCode.getText().toString().trim();
        request.mobile = tvPhoneNumber.getText().toString().trim();

        ApiClient.getInstance(getContext2())
                .send(getContext2(),
                        request,
                        FastRechargeAndWithdrawResponse.class,
                        new SettingPhoneSuccessListener(this),
                        new SettingPhoneFailListener(this));
    }

}
