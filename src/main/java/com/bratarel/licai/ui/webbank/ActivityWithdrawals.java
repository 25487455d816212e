/*
 * Runs a withdrawal form. On start it loads the account's withdrawal details, which include the
 * available balance and the payout card, and then loads the fee agreement HTML into a WebView
 * built in code. As the user types an amount, the input is trimmed to two decimals, and one second
 * after typing stops the fee and expected arrival amount are fetched. A withdraw tap checks the
 * loaded details and fee against local limits, sends a fast-withdraw request, and opens
 * Activity_ThirdPayment with the returned POST url and data under request code 1. When that screen
 * reports success, onActivityResult fills a success panel from withdrawResponse, and
 * withdrawDetail and feeResponse are shared by the network callbacks, the text watcher and the
 * click handler.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ApiClient;
import app.holder.ParamsHolder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.fep.message.protocol.FastWithdrawRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.GetWithdrawFeeRequest;
import com.bratarel.licai.fep.message.protocol.GetWithdrawFeeResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchWithdrawDetailResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.TabHostActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import app.util.AppToast;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.EditTextHints;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Withdraw money from webbank.
 *
 */
public class ActivityWithdrawals extends Activity_base {
    public EditText etAmount;

    public TextView tvAvailableAmount;

    public TextView tvArrivalAmount;

    public Button btnWithdraw;

    public TextView tvBankCard;

    public FrameLayout webContainer;

    public WebView webView;

    public TextView tvCommission;

    public TextView tvFee;

    public LinearLayout commissionLayout;

    public RadioButton rbRouteDefault;

    public RadioButton rbRoutePboc;

    /**
     * Set by the callback of loadWithdrawDetail and null until then. While it is null, the text
     * watcher skips the over-balance check and withdraw taps are ignored. loadFee later copies its
     * fee figures into it.
     */
    public SearchWithdrawDetailResponse withdrawDetail;

    /**
     * Cleared at the start of each loadFee and set only when its reply passes checkResponse. A
     * withdraw tap therefore does nothing while a fee lookup is in flight or after one was
     * rejected.
     */
    public GetWithdrawFeeResponse feeResponse;

    /**
     * Latest text of the amount field. The delayed fee runnable and the withdraw click read it
     * when they run, not when they were scheduled.
     */
    public String amountText;

    /**
     * Kept from the fast-withdraw reply so that onActivityResult can show its amount and
     * amountActual after the payment screen returns.
     */
    public FastRechargeAndWithdrawResponse withdrawResponse;

    @Override
    public String getPageName() {
        return "4.4提现默认状态";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webbank_withdrawal);
        setupBackButton();
        setTitleText("提现");

    }

    @Override
    public void initViews() {
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        btnWithdraw = (Button) findViewById(R.id.btn_withdraw);
        etAmount = (EditText) findViewById(R.id.et_amount);
        tvAvailableAmount = (TextView) findViewById(R.id.tv_available_amount);
        tvArrivalAmount = (TextView) findViewById(R.id.tv_withdraw_arrival);
        webContainer = (FrameLayout) findViewById(R.id.lay_web);
        // The WebView is created in code and added to lay_web, so onDestroy removes it from that
        // container before destroying it.
        webView = new WebView(this);
        webContainer.addView(webView);
        tvCommission = (TextView) findViewById(R.id.tv_commission);
        commissionLayout = (LinearLayout) findViewById(R.id.lay_commission);

        rbRouteDefault = (RadioButton) findViewById(R.id.p2p_z_option_item_default);
        rbRoutePboc = (RadioButton) findViewById(R.id.p2p_z_option_item_pboc);

        btnWithdraw.setOnClickListener(withdrawClickListener);

        // Tapping either route row sets both radio buttons. The withdraw click reads
        // rbRouteDefault to choose the route code and whether the 50000 limit applies.
        findViewById(R.id.p2p_z_option_item_default_layout).setOnClickListener(routeDefaultListener);
        findViewById(R.id.p2p_z_option_item_pboc_layout).setOnClickListener(routePbocListener);


        // The arrival amount shows "--" until a fee reply fills it.
        tvArrivalAmount.setText(getString(R.string.arrival_amount_text, "--"));
        EditTextHints.applyDefaultHintSize(etAmount);
        EditTextHints.bindEmptyState(etAmount, (TextView) findViewById(R.id.tv_hint));

        RxTextView.afterTextChangeEvents(etAmount)
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent changeEvent) {

                        // Each text change cancels the fee lookup still waiting to run and reposts
                        // it below. As a result, the lookup only runs once the text has been
                        // unchanged for one second.
                        if (pendingAction != null) {
                            getHandler().removeCallbacks(pendingAction);
                        }

                        amountText = changeEvent.editable().toString();// 输入后的金额
                        int index = amountText.indexOf(".");//小数点的位置
                        String[] splitArray = amountText.split("\\.");//先以.分割
                        // With a leading dot, the whole text becomes "0." and the cursor moves to
                        // the end, so ".5" turns into "0.". The setText fires this listener again
                        // with the new text.
                        if (index == 0) {
                            etAmount.setText("0.");
                            etAmount.setSelection(etAmount.getText().toString().length());//光标移动到最后
                            return;
                        } else if (index > 0) {
                            // Digits beyond two after the dot are cut. For example, "12.345" has
                            // index 2 and splitArray[1] "345", so characters from position 5 to
                            // the end are deleted, leaving "12.34". The deletion fires another
                            // event that runs the checks on the trimmed text.
                            if (splitArray.length >= 2) {
                                if (splitArray[1].length() > 2) {
                                    changeEvent.editable().delete(index + 3, amountText.length());
                                    etAmount.setSelection(amountText.length());
                                    return;
                                }
                            }

                        }
                        // Empty text, or an amount that formats to "0" such as "0." or "0.00",
                        // disables the button and resets the fee, commission and arrival displays
                        // to "--".
                        if (amountText == null || amountText.isEmpty()
                                || NumberFormatter.formatTwoDecimalsAlt(Double.valueOf(amountText)).equals("0")) {
                            btnWithdraw.setEnabled(false);
                            commissionLayout.setVisibility(View.GONE);
                            tvFee.setText("--元");
                            tvArrivalAmount.setText(getString(R.string.arrival_amount_text, "--"));
                            return;
                        }
                        try {
                            // An amount above the loaded available balance hides the commission
                            // row, shows a zero fee and disables the button without fetching a
                            // fee.
                            if (null != withdrawDetail && amountText.length() > 0
                                    && AppUtils.parseDoubleOrZero(amountText) > withdrawDetail.availableAmount) {
                                commissionLayout.setVisibility(View.GONE);
                                tvFee.setText(NumberFormatter.formatTwoDecimalsAlt(0.00) + "元");
                                btnWithdraw.setEnabled(false);
                            } else if (amountText.length() > 0
                                    && AppUtils.parseDoubleOrZero(amountText) > 0) {
                                btnWithdraw.setEnabled(true);
                                // The runnable is built once and reused. It parses amountText when
                                // it runs, so the fee is always queried for the latest amount.
                                if (pendingAction == null) {
                                    pendingAction = new Runnable() {
                                        public void run() {
                                            loadFee(AppUtils.parseDoubleOrZero(amountText));
                                        }
                                    };
                                }
                                // 输入停止1秒后查询手续费
                                getHandler().postDelayed(pendingAction, 1000);

                            } else if (etAmount.getText().toString().trim() == null) {
                                btnWithdraw.setEnabled(false);
                                commissionLayout.setVisibility(View.GONE);
                                tvFee.setText("--元");
                                tvArrivalAmount.setText(getString(R.string.arrival_amount_text, "--"));

                            }
                        } catch (Exception e) {
                            // Any exception while handling the text leaves the button disabled;
                            // the exception is logged and reported to analytics.
                            btnWithdraw.setEnabled(false);
                            Logger.error(e.getMessage());
                            MobclickAgent.reportError(ActivityWithdrawals.this, e);
                        }
                    }
                });

        // Starts the detail request, whose reply in turn triggers loadAgreement.
        loadWithdrawDetail();

    }

    @Override
    public void onDestroy() {
        // The view is detached and destroyed, and the field is cleared before the base class tears
        // down.
        webContainer.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * These two listeners keep the route radio buttons mutually exclusive by setting both states
     * on every tap.
     */
    public View.OnClickListener routeDefaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rbRoutePboc.setChecked(false);
            rbRouteDefault.setChecked(true);
        }
    };


    public View.OnClickListener routePbocListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rbRoutePboc.setChecked(true);
            rbRouteDefault.setChecked(false);

        }
    };


    public View.OnClickListener withdrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(ActivityWithdrawals.this, "Click_Event_Withdraw");

            // Both the details and a fee reply for the current amount must be loaded. A tap before
            // either arrives, or during a fee lookup, is ignored.
            if (null == withdrawDetail || null == feeResponse) {
                return;
            }
            if (ClickThrottle.isThrottled()) {
                return;
            }
            //注入提现金额数据
            withdrawDetail.withdrawAmount = (AppUtils.parseDoubleOrZero(amountText));

            // 小以1元的判断
            if (feeResponse.fee >= 1 && withdrawDetail.monthlyWithdrawFeeCount <= 0 && withdrawDetail.withdrawAmount <= 1) {
                // Reached when the fee is at least 1, monthlyWithdrawFeeCount is 0 or less, and
                // the amount is at most 1. For example, fee 2, count 0 and amount 1.00 is
                // rejected, while 1.01 passes this check.
                AppToast.showBottomShort("提现金额需大于1元!");
                return;
            }
            if (withdrawDetail.withdrawAmount > withdrawDetail.availableAmount) {
                AppToast.showBottomShort("提现金额超出可用余额!");
                return;
            }
            // On the default route, amounts above 50000 are refused with a resource message. The
            // PBOC route has no local cap here.
            if (rbRouteDefault.isChecked() && withdrawDetail.withdrawAmount > 50000) {
                AppToast.showResText(R.string.text_wx_withdraw_limit);
                return;
            }

            DialogManager.showDefaultLoading(ActivityWithdrawals.this);
            FastWithdrawRequest request = new FastWithdrawRequest();
            request.amount = withdrawDetail.withdrawAmount;
            request.forgotPasswordUrl = "https://www.lending-site.example/bank?jump=forgotPassword&success=true";
            // The route code follows the radio buttons: "Default" when the default option is
            // checked, otherwise "PBOC".
            request.routeCode = rbRouteDefault.isChecked() ? "Default" : "PBOC";
            //用于托管回跳的地址
            request.backurl = "https://m-sec.wallet-site.example/";
            ApiClient.getInstance(getContext2()).send(ActivityWithdrawals.this,
                    request, FastRechargeAndWithdrawResponse.class,

                    (response, extra) -> {

                        // Only a reply accepted by checkResponse is stored in withdrawResponse and
                        // leads to the payment screen.
                        if (!ApiClient.checkResponse(ActivityWithdrawals.this, response, null, true)) {
                            return;
                        }
                        withdrawResponse = response;
                        Intent intent = new Intent(ActivityWithdrawals.this, Activity_ThirdPayment.class);
                        intent.putExtra("type", 106);
                        intent.putExtra("postUrl", response.url);
                        intent.putExtra("postData", response.postData);
                        intent.putExtra("isHTTPPost", true);//使用POST请求
                        // Request code 1 is matched in onActivityResult. The payment screen
                        // receives the URL and form data to submit as a POST.
                        startActivityForResult(intent, 1);
                    },
                    error -> AppToast.showBottomShort("提现失败"));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1 with RESULT_OK are handled; any other result is ignored
        // here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle b = data.getBundleExtra("WebData");
            // Success requires a WebData bundle whose message is 100. Any other RESULT_OK outcome,
            // including a missing bundle, shows the failure toast.
            if (null != b && b.getInt("message") == 100) {
                // The success layout sits in a ViewStub that is inflated only the first time. Once
                // inflated, withdrawAmount exists, so later successes reuse the same views.
                if (null == findViewById(R.id.withdrawAmount)) {
                    ViewStub vs = (ViewStub) findViewById(R.id.view_stub);
                    vs.inflate();
                }
                findViewById(R.id.ll_next).setSelected(true);
                TextView withdrawStatus = (TextView) findViewById(R.id.withdrawAmount);
                withdrawStatus.setText("恭喜您！提现成功！");

                TextView withdrawAmount = (TextView) findViewById(R.id.withdrawAmountValue);
                SpanBuilder builder = new SpanBuilder();
                // Shows withdrawResponse.amount as the requested amount, and amountActual in
                // larger orange text as the amount actually received.
                builder.appendText("发起提现金额     ")
                        .appendColored(NumberFormatter.formatDefault(withdrawResponse.amount) + "元",
                                ContextCompat.getColor(this, R.color.normal_text_color));
                withdrawAmount.setText(builder.getText());

                TextView rawAmount = (TextView) findViewById(R.id.rawvalue);
                builder = new SpanBuilder();
                builder.appendText("实际到账金额     ")
                        .appendColoredSized(NumberFormatter.formatDefault(withdrawResponse.amountActual),
                                ContextCompat.getColor(this, R.color.colorOrange),
                                AppUtils.spToPx(this, 20))
                        .appendColored("元", ContextCompat.getColor(this, R.color.colorOrange));
                rawAmount.setText(builder.getText());

                findViewById(R.id.ll_withdrawals_success).setVisibility(View.VISIBLE);

                //重新设置标题头
                hideBackButton();
                setTitleText("提现成功");

                // The return button posts a ParamsHolder event with type 4 and message 100. It
                // then starts TabHostActivity with CLEAR_TOP, so activities above an existing
                // instance are removed.
                findViewById(R.id.return_invest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putInt("type", 4);
                        data.putInt("message", 100);
                        EventBus.getDefault().post(new ParamsHolder(data));

                        Intent intent = new Intent(ActivityWithdrawals.this, TabHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });
            } else {
                Toast.makeText(this, "提现失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the agreement list for agreementCode and renders the body of the first item as HTML
     * in the WebView, with no base URL. An empty or missing list leaves the WebView unchanged. A
     * network error resets the loading dialog and shows a toast.
     */
    public final void loadAgreement(String agreementCode) {
        GetAgreementListRequest request = new GetAgreementListRequest(agreementCode);
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).sendQuiet(this,
                request, GetAgreementListResponse.class, (response, extra) -> {
                    if (!ApiClient.checkResponse(ActivityWithdrawals.this, response, null, true)) {
                        return;
                    }

                    if (null != response.data && null != response.data.items && !response.data.items.isEmpty()) {
                        String data = response.data.items.get(0).body;
                        webView.loadDataWithBaseURL(null, data, "text/html","UTF-8", null);
                    }
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.network_failure);
                });
    }

    /**
     * Stores the details, fills the balance and card lines, and then calls loadAgreement with
     * withdrawFeeDescription as the agreement code, so the two requests run one after the other.
     */
    public final void loadWithdrawDetail() {
        DialogManager.showDefaultLoading(this);
        RequestSupport request = new RequestSupport();
        request.setMessageId("searchWithdrawDetail");
        ApiClient.getInstance(getContext2()).send(this,
                request, SearchWithdrawDetailResponse.class, (response, extra) -> {
                    if (!ApiClient.checkResponse(ActivityWithdrawals.this, response, null, true)) {
                        return;
                    }

                    withdrawDetail = response;
                    String availableAmount = NumberFormatter.formatTwoDecimalsAlt(response.availableAmount);
                    tvAvailableAmount.setText(availableAmount);
                    // Only the last four characters of defaultWithdrawCode are shown, so
                    // "12345678" gives "5678". A code of four characters or fewer is shown whole.
                    tvBankCard.setText(new StringBuilder().append("到账银行卡  ").append(response.defaultWithdrawBankName)
                            .append("  (尾号：")
                            .append(response.defaultWithdrawCode.length() > 4 ? response.defaultWithdrawCode.substring
                                    (response.defaultWithdrawCode.length() - 4) : response.defaultWithdrawCode)
                            .append(")").toString());
                    loadAgreement(response.withdrawFeeDescription);
                });
    }

    /**
     * 查询提现手续费
     *
     * @param amount 提现金额
     */
    public final void loadFee(double amount) {
        // Called from the delayed runnable in the text watcher, at most once per second of typing
        // pause.
        DialogManager.showDefaultLoading(this);
        GetWithdrawFeeRequest request = new GetWithdrawFeeRequest();
        request.setMessageId("getCommission");
        request.amount = amount;
        feeResponse = null;
        ApiClient.getInstance(getContext2()).send(this,
                request, GetWithdrawFeeResponse.class,

                (response, extra) -> {
                    if (!ApiClient.checkResponse(ActivityWithdrawals.this, response, null, true)) {
                        return;
                    }
                    feeResponse = response;
                    tvFee.setText(NumberFormatter.formatTwoDecimalsAlt(response.fee) + "元");
                    tvArrivalAmount.setText(getString(R.string.arrival_amount_text, NumberFormatter.formatTwoDecimalsAlt(response.amountActual)));
                    tvCommission.setText(NumberFormatter.formatTwoDecimalsAlt(response.commission) + "元");
                    // The commission row is visible only when the commission is positive.
                    commissionLayout.setVisibility(response.commission > 0 ? View.VISIBLE : View.GONE);

                    // The reply's arrival amount, credit used, fee and commission are copied into
                    // withdrawDetail, so it holds the figures for the latest amount. This step is
                    // skipped if the details have not loaded.
                    if (null != withdrawDetail) {
                        withdrawDetail.tvArrivalAmount = response.amountActual;
                        withdrawDetail.usedCreditAmount = response.usedCreditAmount;
                        withdrawDetail.fee = response.fee;
                        withdrawDetail.commission = response.commission;
                    }
                });

    }

}
