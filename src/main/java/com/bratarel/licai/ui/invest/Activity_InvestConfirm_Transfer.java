/*
 * Lets the user buy copies of a transferred debt. It loads the debt detail for the debtId extra,
 * lets the copy count be typed or stepped with plus and minus, and shows what the purchase will
 * cost. Each text edit cancels and re-posts a 500 ms delayed task held in the shared
 * pendingAction, so amounts and the invest button settle only once typing pauses, and onDestroy
 * removes that task. Pressing invest checks, in order, for a third-party payment account, enough
 * balance, and that the buyer is not the seller, and only then hands an Investment to the payment
 * screen.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CalOriginAmountRequest;
import com.bratarel.licai.fep.message.protocol.CalOriginAmountResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchDebtLoanDetailRequest;
import com.bratarel.licai.fep.message.protocol.SearchDebtLoanDetailResponse;
import com.bratarel.licai.model.Investment;
import app.network.ApiClient;
import app.session.SessionManager;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.bratarel.licai.util.AppUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Activity_InvestConfirm_Transfer extends ActivityInvestConfirmBase implements TextWatcher, View.OnClickListener{

    /*原预期年回报率*/
    TextView ratioByYearText;
    /*标的期限*/
    TextView investmentCycleText;
    /*第n期*/
    TextView loanNumText;
    /*担保机构*/
    TextView warrantTypeText;
    /*还款方式*/
    TextView payTypeText;

    /**
     * Shows the user's available balance, set once in onCreate; it is separate from investTipView,
     * which carries validation messages inside investTipLayout.
     */
    TextView investTipText;
    private TextView investTipView;
    private TextView investmentText;
    private TextView actualTotalPaymentText;
    private LinearLayout investTipLayout;

    /*承接的原标预期利息*/
    TextView undertakeInterestText;
    /*承接的原标预期本以*/
    TextView undertakePrincipalText;

    /*充值按钮*/
    private TextView rechargeText;

    /*投标按钮*/
    Button investNowButton;
    /*输入份额*/
    EditText copiesInput;
    /*份额输入框减号按钮*/
    private ImageView mMinusView;
    /*份额输入框加号按钮*/
    private ImageView mPlusView;

    /*投资协议阅读文字框*/
    TextView cbInvestNowText;
    TextView perPriceText;
    TextView minInvestNumText;
    TextView investmentNumText;

    // 投资的最小份额
    int minCopies = 1;

    /*输入的份额值*/
    int copies = 1;

    /*标的Id*/
    private int debtId;

    /*查询标的返回的信息*/
    SearchDebtLoanDetailResponse debtDetail;

    private CheckBox agreeCheckBox;
    TextView availableText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_confirm_transfer);
        setTitleText("确认信息");
        setupBackButton();
        // A missing extra yields 0; the user is told to go back, but the screen continues and
        // still requests detail for id 0.
        debtId = getIntent().getIntExtra("debtId",0);
        if (debtId == 0){
            Toast.makeText(this, "请返回重试", Toast.LENGTH_SHORT).show();
        }
        double balamount = ZKBCApplication.getInstance().getUserInfo().balamount;
        investTipText.setText(NumberFormatUtils.formatDecimal(balamount) + "元");
        initPopupWindow();
    }

    /**
     * Sends the debt-detail request behind a loading dialog; replies go to TransferDetailCallback
     * or NetErrorCallback.
     */
    private void initPopupWindow() {
        DialogManager.showDefaultLoading(this);
        SearchDebtLoanDetailRequest request = new SearchDebtLoanDetailRequest();
        request.debtId = debtId;
        ApiClient requestManager = ApiClient.getInstance(getContext2());
        requestManager.send(this, request, SearchDebtLoanDetailResponse.class,
                new TransferDetailCallback(this), new NetErrorCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The floating service button is shown again when this screen leaves the foreground and
        // hidden again in onResume.
        TabHostActivity.setServiceButtonVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TabHostActivity.setServiceButtonVisible(false);
    }

    @Override
    protected void initViews(){
        investNowButton = (Button) findViewById(R.id.btn_investnow);
        ratioByYearText = (TextView) findViewById(R.id.tvRatioByYear);
        investmentCycleText = (TextView) findViewById(R.id.tvInvestentCycle);
        loanNumText = (TextView) findViewById(R.id.tvLoanNum);
        warrantTypeText = (TextView) findViewById(R.id.tvWarrantType);
        payTypeText = (TextView) findViewById(R.id.tvPayType);

        availableText = (TextView) findViewById(R.id.tvInvestmentAvaliable);
        investTipText = (TextView) findViewById(R.id.tvInvestTip);

        cbInvestNowText = (TextView) findViewById(R.id.cb_investnow_tv);
        investmentText = (TextView) findViewById(R.id.tv_investment);
        copiesInput = (EditText) findViewById(R.id.invest_mp_num);
        mMinusView = (ImageView) findViewById(R.id.invest_mp_minus);
        mPlusView = (ImageView) findViewById(R.id.invest_mp_plus);
        investTipLayout = (LinearLayout) findViewById(R.id.invest_tip_linear);
        investTipView = (TextView) findViewById(R.id.invest_tip);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_investnow);
        containerLayout = (LinearLayout) findViewById(R.id.confirm_linear);

        perPriceText = (TextView) findViewById(R.id.per_price);
        minInvestNumText = (TextView) findViewById(R.id.minInvestNum);
        investmentNumText = (TextView) findViewById(R.id.tvInvestentNum);


        undertakeInterestText = (TextView) findViewById(R.id.tv_undertakeinterest);
        undertakePrincipalText = (TextView) findViewById(R.id.tv_undertakeprincipal);

        actualTotalPaymentText = (TextView) findViewById(R.id.tv_actualtotalpayment);
        rechargeText = (TextView) findViewById(R.id.recharge_tv);

        // Starts at one copy; the watcher is attached only after this initial text is set, so it
        // does not trigger a refresh.
        copies = 1;
        copiesInput.setText("" + copies);
        copiesInput.setSelection(copiesInput.getText().toString().length());
        copiesInput.addTextChangedListener(this);


        mMinusView.setOnClickListener(this);
        mPlusView.setOnClickListener(this);
        investNowButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        // The agreement checkbox gets its own listener, since refreshAmounts enables the invest
        // button only while it is ticked.
        agreeCheckBox.setOnCheckedChangeListener(new TransferCheckListener(this));
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.invest_mp_minus://份额输入框减号按钮

                if (debtDetail != null) {
                    int current = 0;
                    if (copiesInput.getText().toString().length() > 0)
                        current = AppUtils.parseInt(copiesInput.getText().toString());
                    int minCopies = this.minCopies;
                    int maxCopies = debtDetail.canSellCopies;
                    // With minCopies at 1, the count drops by one only when it is above 2;
                    // otherwise it is set to the minimum. For example, 5 becomes 4, while 2 or an
                    // empty field becomes 1.
                    String num = current > this.minCopies + minCopies ? "" + (current - minCopies) : "" + this.minCopies;
                    copiesInput.setText(num);
                    // Keeps the caret at the end of the new text so further typing appends.
                    copiesInput.setSelection(copiesInput.getText().toString().length());
                }
                break;
            case R.id.invest_mp_plus://份额输入框加号按钮
                if (debtDetail != null) {
                    int current = 0;
                    if (copiesInput.getText().toString().length() > 0)
                        current = AppUtils.parseInt(copiesInput.getText().toString());
                    int minCopies = this.minCopies;
                    int maxCopies = debtDetail.canSellCopies;
                    // Only the exact value 999999999 with a larger sellable count shows the
                    // warning; otherwise the count rises by minCopies, capped at canSellCopies, so
                    // with 5 sellable, 3 becomes 4 and 5 stays 5.
                    if (current == 999999999 && maxCopies > 999999999)
                        Toast.makeText(this, "份额不能超过999999999", Toast.LENGTH_LONG).show();
                    else {
                        current += minCopies;
                        String ret = current <= maxCopies ? "" + current : "" + maxCopies;
                        copiesInput.setText(ret);
                        copiesInput.setSelection(copiesInput.getText().toString().length());
                    }
                }
                break;
            case R.id.btn_investnow://投标按钮
                {
                        // The checks run in order, so the balance and self-purchase checks are
                        // reached only after a payment account exists.
                        if (ZKBCApplication.getInstance().getUserInfo().payaccountcode == 0) {
                            showDialog("未开通汇付天下账号", "您尚未开通第三方支付平台（汇付天下）的支付账号，请前往汇付天下开户。", "知道了", "", 1.5f, true,
                                    false, popupClickListener);
                        } else if (copies * (debtDetail.unitAmount) > ZKBCApplication.getInstance().getUserInfo().balamount) {
                            showDialog("余额不足",
                                    "您本次投标应支付金额<font^*color='#fc9329'>"
                                            + calcPayAmount(copies) + "</font>元，至少需充值<font^*color='#fc9329'>"
                                            + getPageTitle() + "</font>元，请前去充值。", "知道了", "", 1.5f, true, false,
                                    new View.OnClickListener[]{popupClickListener});
                        }
                        else if (("" + debtDetail.debtUserId).equals("" + ZKBCApplication.getInstance().getUserInfo().memberId)) {
                            showConfirmDialog("小连提示",
                                    "您不能购买自己转让的项目", "我知道了", false,
                                    popupClickListener);
                        } else {
                            // The Investment carries the login session id, the copy count and the
                            // debt id; the payment screen receives it as buyParameter, along with
                            // type 6 and the debt title.
                            Investment item = new Investment();
                            item.sessionId = P2PLoginResponse.sSessionId;
                            item.copies = "" + copies;
                            item.debtId = debtId;
                            Intent intent = new Intent(this, Activity_ThirdPayment.class);
                            intent.putExtra("type", 6);
                            intent.putExtra("title", debtDetail.title);
                            intent.putExtra("buyParameter", item);
                            startActivity(intent);
                        }
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
         /*检测输入数字是否以零开头*/
        int startIndex = s.toString().indexOf("0");
        // Only the first character is removed, but the delete fires the watcher again, so "007"
        // becomes "07" and then "7".
        if (startIndex == 0) {
            s.delete(startIndex, startIndex + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Any refresh still waiting is cancelled first, so fast typing leads to a single refresh
        // after the last keystroke.
        if (pendingAction != null)
            getHandler().removeCallbacks(pendingAction);
        copies = AppUtils.parseInt(s.toString());
        // A count below minCopies disables the button at once, without waiting for the delayed
        // refresh.
        if (copies < minCopies) {
            investTipView.setText("本次投资不可小于" + minCopies + "份");
            investTipLayout.setVisibility(View.VISIBLE);
            investNowButton.setEnabled(false);
            investmentText.setText(calcPayAmount(copies) + "元");
            investNowButton.setEnabled(false);
        } else {
            scheduleRefresh();
        }
    }

    /**
     * 延迟500毫秒执行刷新任务
     */
    final void scheduleRefresh() {
        // The task is created once and reused, which lets removeCallbacks in onTextChanged and
        // onDestroy find the same instance.
        if (pendingAction == null)
            pendingAction = new TransferDelayedTask(this);
        getHandler().postDelayed(pendingAction, 500L);
    }

    /*根据份额对UI层的数据进行更新*/
    final void refreshAmounts() {
        if (debtDetail != null) {
            // calcLeftAmount(0) gives the full proportional share with nothing subtracted.
            actualTotalPaymentText.setText(calcLeftAmount(0) + "元");
            investmentText.setText(calcPayAmount(copies) + "元");
            // Above the sellable count the button is disabled and a tip is shown; otherwise the
            // tip is hidden and the button is enabled only while the agreement box is ticked.
            if (copies > debtDetail.canSellCopies) {
                investTipLayout.setVisibility(View.VISIBLE);
                investTipView.setText("投资份额不可大于可投份额");
                investNowButton.setEnabled(false);
            } else {
                investTipLayout.setVisibility(View.GONE);
                if (agreeCheckBox.isChecked()) {
                    investNowButton.setEnabled(true);
                } else {
                    investNowButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    protected void onBindingSucceeded() {
        // After binding, the account is refreshed behind a loading dialog and the reply goes to
        // AccountLoginCallback.
        DialogManager.showDefaultLoading(this);
        SessionManager.getInstance().refreshAccount(this, new AccountLoginCallback(this));

    }

    /*计算原预期利息和本金*/
    void loadOriginAmount(int copies) {
        // Zero copies shows zero principal and interest locally without a request; any other count
        // asks the server for both, with replies going to CalOriginAmountCallback.
        if (copies == 0) {
            undertakePrincipalText.setText(Html.fromHtml("承接  (原标)  本金: <font color='#333333'>0元</font>"));
            undertakeInterestText.setText(Html.fromHtml("承接  (原标)  利息: <font color='#333333'>0元</font>"));
        } else {
            CalOriginAmountRequest request = new CalOriginAmountRequest();
            request.debtId = debtId;
            request.copies = copies;
            ApiClient requestManager = ApiClient.getInstance(getContext2());
            requestManager.send(this, request, CalOriginAmountResponse.class, new
                            CalOriginAmountCallback(this),
                    new NetErrorCallback(this));
        }
    }

    /*计算剩余金额*/
    String calcLeftAmount(double v) {
        // Proportional share of leftToCollectedAmount, rounded to 3 places HALF_DOWN, minus v. For
        // example, 2 copies × 1000 / 10 sellable gives 200.000. When canSellCopies is zero, the
        // share is taken as zero.
        BigDecimal left = debtDetail.canSellCopies == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(copies)
                .multiply(BigDecimal.valueOf(debtDetail.leftToCollectedAmount))
                .divide(BigDecimal.valueOf(debtDetail.canSellCopies), 3, RoundingMode.HALF_DOWN);
        return NumberFormatUtils.formatDecimal(left.subtract(BigDecimal.valueOf(v)).doubleValue());
    }

    /**
     * Returns the shortfall, not a title: cost minus balance. For example, 3 copies × 100 with
     * 120.5 available gives 179.5, which the insufficient-balance dialog shows as the amount to
     * recharge.
     */
    @Override
    public String getPageTitle() {
        double balance = ZKBCApplication.getInstance().getUserInfo().balamount;
        BigDecimal needed = BigDecimal.valueOf(copies * (debtDetail.unitAmount))
                .subtract(BigDecimal.valueOf(balance));
        return NumberFormatUtils.formatDecimal(needed.doubleValue());
    }

    /*计算支付金额*/
    private String calcPayAmount(double v) {
        if (debtDetail == null)
            return "0";

        // The cost is the copy count times unitAmount, for example 3 × 100 = 300, multiplied as
        // BigDecimal values built with valueOf.
        BigDecimal left = BigDecimal.valueOf(v)
                    .multiply(BigDecimal.valueOf(debtDetail.unitAmount));
        return NumberFormatUtils.formatDecimal(left.doubleValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps a queued refresh from running after the screen is
        // destroyed.
        if (pendingAction != null)
            getHandler().removeCallbacks(pendingAction);
    }
}
