/*
 * Confirms a fast recharge and then switches the same screen into a success summary. initViews
 * binds the views and reads the FastRechargePreviewResponse and finish flag from the Intent. It
 * fills masked card and identity fields, wires the phone field's watcher, and wires the throttled
 * submit button. submitRecharge sends a "deposits" request with the preview amount and the entered
 * mobile; RechargeResponseListener and RechargeErrorListener, both given this activity, handle the
 * outcome. The verification-code view calls back into getMobile, getType and isEmptyMobileAllowed.
 * A result for request 1 carrying message 100 inflates the success panel, shows amount and
 * balance, posts a sticky ParamsHolder event and wires the "go" button.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.fep.message.protocol.FastRechargePreviewResponse;
import com.bratarel.licai.fep.message.protocol.FastRechargeRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.widget.VerfyCodeView;
import com.rey.material.widget.Button;

import android.support.v4.content.ContextCompat;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

import app.holder.ParamsHolder;
import app.network.ApiClient;
import app.custody.RechargeConfirmListCache;
import app.custody.RechargeConfirmPhoneWatcher;
import app.custody.RechargeErrorListener;
import app.custody.RechargeResponseListener;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.LinkedList;

/**
 * Activity_充值确认
 */
public class ActivityRechargeConfirm extends Activity_base implements VerfyCodeView.VerfyCodeSource {
    @BindView(R.id.tv_rechargeValue)
    public TextView tvRechargeValue;
    @BindView(R.id.bank_img)
    public ImageView bankImg;
    @BindView(R.id.tv_bankName)
    public TextView tvBankName;
    @BindView(R.id.tv_bankType)
    public TextView tvBankType;
    @BindView(R.id.tv_bankCode)
    public TextView tvBankCode;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_idcard)
    public TextView tvIdcard;
    @BindView(R.id.tv_phoneNumber)
    public EditText tvPhoneNumber;
    @BindView(R.id.tv_verificationCode)
    public EditText tvVerificationCode;

    @BindView(R.id.btn_recharge)
    public Button btnRecharge;

    @BindView(R.id.btn_vfcode)
    public VerfyCodeView btnVfcode;
    @BindView(R.id.hintlable)
    public TextView hintLable;
    public double rechargeAmount;
    public double currentBalance;
    /**
     * Set once in initViews from the "RechargeData" extra; submitRecharge and the success view
     * both read it, so it must be present before either runs.
     */
    public FastRechargePreviewResponse previewResponse;
    /**
     * Taken from the "activityIsFinish" extra (default false); on success it decides whether "go"
     * just closes this screen or returns to TabHostActivity.
     */
    public boolean finishOnDone;

    @Override
    public void initViews() {
        // Fills every @BindView field, so the layout set in onInit must already be in place or a
        // missing id fails here.
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("确认充值");

        // Closing early without user info means the Intent extras below are never read.
        if (ZKBCApplication.getInstance().getUserInfo() == null) {
            finish();
            return;
        }

        //是否finish
        finishOnDone = this.getIntent().getBooleanExtra("activityIsFinish", false);
        //回传信息
        previewResponse = (FastRechargePreviewResponse) this.getIntent().getSerializableExtra("RechargeData");
        // The preview extra is dereferenced without a check, so the caller must always pass
        // "RechargeData".
        String amoutStr = NumberFormatter.formatTwoDecimalsAlt(previewResponse.rechargeValue);
        tvRechargeValue.setText(amoutStr + "元");
        //发送验证码（监听类）
        btnVfcode.setVerfyCodeListener(this);
        //设置银行名称
        tvBankName.setText(previewResponse.bankName);
        //设置银行卡号
        tvBankCode.setText("**** **** **** " + previewResponse.bankCard);
        //设置银行类型
        tvBankType.setText(previewResponse.bankTypeName);
        //设置姓名
        tvName.setText(StringUtils.maskAllButFirst(previewResponse.name));
        //设置身份证
        tvIdcard.setText(previewResponse.idCard);
        //设置手机
        tvPhoneNumber.setText(StringUtils.isBlank(previewResponse.bankReservedMobile) ? "" : previewResponse.bankReservedMobile);
        //设置栏目
        hintLable.setVisibility(StringUtils.isBlank(previewResponse.bankReservedMobile) ? View.GONE : View.VISIBLE);
        //设置图片
        try {
            // A failed image load is logged and reported to analytics instead of ending the
            // screen; the transform is built from a 30dp size converted to pixels.
            RequestCreator builder = Picasso.with(this).load(previewResponse.bankIcon);
            builder.transform(AppUtils.createActivityHelper(this, new int[]{AppUtils.dpToPx(30F, this)}));
            builder.into(bankImg);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(this, e);
        }
        //如果手机为空，则按钮不可以用
        btnRecharge.setEnabled(!StringUtils.isBlank(previewResponse.bankReservedMobile));

        tvPhoneNumber.addTextChangedListener(new RechargeConfirmPhoneWatcher(this));
        //提交
        btnRecharge.setOnClickListener(v -> {
            // The throttle drops rapid repeat taps so one tap sends at most one deposit request.
            if (ClickThrottle.isThrottled()) {
                return;
            }
            submitRecharge();
        });
    }

    @Override
    public void onInit() {
        setContentView(R.layout.activity_recharge_confirm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Under RESULT_OK, data is used without a null check, so the returning screen must
            // supply an intent.
            if (resultCode == RESULT_OK) {
                Bundle bd = null;
                bd = data.getBundleExtra("WebData");
                if (bd != null && bd.getInt("message") == 100) {
                    String accountBalance = bd.getString("availableAmount", null);
                    String rechargeAmount = bd.getString("amount", null);
                    // The Gson type parses each value as a JSON array of strings and uses its
                    // first element, e.g. "[\"1200.50\"]" becomes 1200.5.
                    Type type = new RechargeConfirmListCache(this).getType();

                    // A missing availableAmount or amount leaves its value at 0.
                    Double accountBalanceNum = 0D;
                    if (accountBalance != null) {
                        Gson parser = new Gson();
                        LinkedList<String> jo = (LinkedList<String>) parser.fromJson(accountBalance, type);
                        accountBalanceNum = Double.valueOf(jo.get(0));
                    }
                    Double rechargeAmountNum = 0D;

                    if (rechargeAmount != null) {
                        Gson parser = new Gson();
                        LinkedList<String> jo = (LinkedList<String>) parser.fromJson(rechargeAmount, type);
                        rechargeAmountNum = Double.valueOf(jo.get(0));
                    }
                    View statusVanue = findViewById(R.id.step_1);
                    // A ViewStub can be inflated only once, so the stub is inflated only while
                    // step_1 does not exist yet; a repeated result reuses the panel.
                    if (statusVanue == null) {
                        ViewStub stub = (ViewStub) findViewById(R.id.vs_1);
                        stub.inflate();
                    }

                    findViewById(R.id.circle).setSelected(true);

                    TextView tvStatus = (TextView) findViewById(R.id.step_1);
                    tvStatus.setText("恭喜您！充值成功！");

                    TextView tvAmount = (TextView) findViewById(R.id.tv_currentRechargeAmount);
                    SpanBuilder builder = new SpanBuilder();
                    builder.appendText("本次充值金额     ");
                    // An amount of 0, whether missing or actually zero, falls back to the
                    // previewed amount, e.g. no "amount" key with a preview of 500 shows 500.
                    double rechargeValue = rechargeAmountNum == 0 ? previewResponse.rechargeValue : rechargeAmountNum;
                    builder.appendColoredSized(NumberFormatter.formatDefault(rechargeValue), ContextCompat.getColor(this, R.color.text_important), AppUtils.spToPx(this, 20));
                    builder.appendColored("元", ContextCompat.getColor(this, R.color.text_important));
                    tvAmount.setText(builder.getText());

                    TextView tvBalance = (TextView) findViewById(R.id.tv_accountBalance);
                    SpanBuilder builder2 = new SpanBuilder();
                    builder2.appendText("当前账户余额     ");
                    builder2.appendColored(NumberFormatter.formatDefault(accountBalanceNum) + "元", ContextCompat.getColor(this, R.color.text_second));
                    tvBalance.setText(builder2.getText());
                    // Once success is shown, the back button is hidden and the "go" button below
                    // is the way out.
                    hideBackButton();
                    //标题
                    setTitleText("充值成功");

                    Bundle data2 = new Bundle();
                    data2.putInt("type", 2);
                    data2.putInt("message", 100);
                    // Sticky posting keeps the type 2 / message 100 event for subscribers that
                    // register after this point.
                    EventBus.getDefault().postSticky(new ParamsHolder(data2));

                    findViewById(R.id.go).setOnClickListener(v -> {
                        if (finishOnDone) {
                            finish();
                        } else {
                            Bundle data1 = new Bundle();
                            data1.putInt("type", 4);
                            data1.putInt("message", 100);
                            EventBus.getDefault().postSticky(new ParamsHolder(data1));
                            Intent intent = new Intent(this, TabHostActivity.class);
                            // CLEAR_TOP finishes the activities above an existing TabHostActivity
                            // in the task instead of stacking a new one over this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                } else {
                    // WebData without message 100 shows a failure toast; a result code other than
                    // RESULT_OK does nothing at all.
                    Toast.makeText(this, "充值失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Shows the loading dialog before sending; the amount always comes from the preview, and only
     * the mobile comes from the editable field, trimmed.
     */
    public final void submitRecharge() {
        DialogManager.showDefaultLoading(this);
        FastRechargeRequest request = new FastRechargeRequest();
        request.setMessageId("deposits");
        request.forgotPasswordUrl = "https://www.wealth.example/bank?jump=forgotPassword&success=true";
        request.bankReservedMobile = tvPhoneNumber.getText().toString().trim();
        request.amount = previewResponse.rechargeValue;
        request.backurl = "https://m.portal.example/";
        ApiClient.getInstance(getContext2()).send(
                getContext2(),
                request,
                FastRechargeAndWithdrawResponse.class,
                new RechargeResponseListener(this),
                new RechargeErrorListener(this));
    }

    /**
     * The verification-code view reads this untrimmed text, while submitRecharge trims the same
     * field before sending.
     */
    @Override
    public String getMobile() {
        return tvPhoneNumber.getText().toString();
    }

    /**
     * Fixed type string handed to the verification-code view for this screen's code requests.
     */
    @Override
    public String getType() {
        return "recharge";
    }

    @Override
    public boolean isEmptyMobileAllowed() {
        return true;
    }
    @Override
    public String getPageName() {
        return "4.3首次充值";
    }
}
