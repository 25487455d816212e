/*
 * Shows the confirmation screen for buying shares of one loan, passed in through the intent. The
 * user sets a share count in an edit field or with minus and plus steps. The cost is the share
 * count times the per-share price. Red packets whose lower bound fits in that cost are selected
 * automatically, and the screen shows the bonus and the net amount to pay. The watcher,
 * recalcRedMoney and toggleRedPaper all read and write shareCount, allocatableAmount, selectedIds
 * and bonusTotal. The invest button checks the share step, the payment account and the balance,
 * then opens the third-party payment screen.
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
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListRequest;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import com.bratarel.licai.model.Investment;
import app.network.ApiClient;
import app.session.SessionManager;
import com.bratarel.licai.system.ZKBCApplication;
import app.adapter2.GiftMoneyAdapter;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.bratarel.licai.ui.widget.NonScrollListView;
import com.bratarel.licai.util.AppUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the TextWatcher for the share-count field and as the click listener for the minus, plus,
 * invest and recharge views; the checkbox and the terms link get their own listener classes.
 */
public class Activity_InvestConfirm extends ActivityInvestConfirmBase implements TextWatcher, View.OnClickListener {
    EditText amountEdit;
    Button investButton;
    TextView paperButton;
    private ImageView minusButton;
    private ImageView plusButton;
    /**
     * Part of the order cost not yet used up by the lower bounds of selected packets; selecting a
     * packet subtracts its lower bound and deselecting adds it back. Example: 10 shares at 100
     * gives 1000, and checking a packet with lower bound 600 leaves 400.
     */
    private double allocatableAmount;
    SearchInvestListResponse.ElementInvestList loanItem;
    private CheckBox agreeCheckBox;
    /**
     * Packets offered to the user; recalcRedMoney treats null or empty as no packets.
     */
    List<GetRedMoneyListResponse.GiftMoney> redMoneyList = new ArrayList<>();
    /**
     * Adapter rows: first the packets whose lower bound fits the cost, then those with status 2
     * whose lower bound exceeds it.
     */
    private List<GetRedMoneyListResponse.GiftMoney> selectableMoneys = new ArrayList<>();
    /**
     * Ids of checked packets, joined with commas into giftMoneyIds on purchase; because it is a
     * Set, each id is sent at most once.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    int selectedCount = 0;
    /**
     * Sum of the amounts of the checked packets. It is subtracted from the cost for the net
     * payable and added to the balance in the sufficiency check.
     */
    double bonusTotal = 0d;
    private int shareCount; //当前购买份数
    private int individualInvestNum; //可购买份数


    private TextView investTipText;
    private TextView rechargeText;
    private TextView minInvestText;
    private TextView perPriceText;
    private TextView balanceTipText;
    private LinearLayout redPaperLinear;
    private LinearLayout investTipLinear; // 投资提示框
    private LinearLayout obtainLinear; // 预期收益
    private LinearLayout minusPlusLinear; // 加减按钮
    private LinearLayout availableLinear; // 可投资份数
    private LinearLayout buyLimitLinear; // 新手标限制



    private TextView obtainText; // 收益
    private TextView moneyText; // 当前总价
    private TextView canInvestText; // 可投份数
    private TextView buyLimitText;
    private TextView bonusText; // 红包补贴
    private TextView investmentText; // 实付价格
    private TextView amountLabel; // 投资金额实付金额

    private TextView investNowText;
    private TextView investNumText;
    private TextView companyText;
    private NonScrollListView redPaperList;
    GiftMoneyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_confirm);
        setTitleText("确认信息");
        setupBackButton();
        MobclickAgent.onEvent(getApplicationContext(), "Browse_InvestConfirm");
        loanItem = (SearchInvestListResponse.ElementInvestList) getIntent().getSerializableExtra("loanMap");
        // Without a "shareNumber" extra, the count starts at the loan's minimum number of shares.
        shareCount = getIntent().getIntExtra("shareNumber", loanItem.getMinimumInvestNum());

        containerLayout = (LinearLayout) findViewById(R.id.confirm_linear);

        companyText = (TextView) findViewById(R.id.inverst_company);


        // Shows the cost of the starting count; refreshExpectedInterest later replaces this with
        // the interest text.
        obtainText.setText(String.format(getString(R.string.invest_amount_format), formatAmount(shareCount)));
        balanceTipText.setText(Html.fromHtml("可用余额:<font color='#fc9329'>"
                + NumberFormatUtils.formatDecimal(ZKBCApplication.getInstance().getUserInfo().balamount) + "元</font>"));

        adapter = new GiftMoneyAdapter(this);
        redPaperList.setAdapter(adapter);

        if (loanItem != null) {
            bindLoanInfo(loanItem);
            contracts = loanItem.contracts;
            showAgreements();
        } else {
            Toast.makeText(Activity_InvestConfirm.this, "请返回重试", Toast.LENGTH_SHORT);
        }

        // A regular loan fetches red packets and shows the service agreement. A loan flagged
        // isGreenHand hides the packet section and shows the per-user share limit instead.
        if (!loanItem.isGreenHand) {
            // When fewer shares remain than the minimum, the rest must be bought in one go, so the
            // stepper and the available-count row are hidden.
            if(loanItem.individualInvestNum < loanItem.getMinimumInvestNum()){
                minInvestText.setText(Html.fromHtml("<font color='#ff6364'>仅剩" + loanItem.individualInvestNum + "份，需一次性购买</font>"));
                availableLinear.setVisibility(View.GONE);
                minusPlusLinear.setVisibility(View.GONE);
                companyText.setText(loanItem.individualInvestNum + "份");
            }

            initPopupWindow();
            amountLabel.setText("投资金额");
            investNowText.setText("服务协议");
            moneyText.setTextColor(getResources().getColor(R.color.subtitle_gray));
        } else { // 新手标
            redPaperLinear.setVisibility(View.GONE);
            redPaperList.setVisibility(View.GONE);
            buyLimitLinear.setVisibility(View.VISIBLE);
            buyLimitText.setText(loanItem.individualInvestNum + "份");
            amountLabel.setText("实付金额");
            investNowText.setText("新手体验规则");
            moneyText.setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * Shows a loading dialog and requests the detail of this loan by its id; proceedToBuy is
     * passed through unchanged to ConfirmDetailCallback.
     */
    private void loadLoanDetail(final boolean proceedToBuy) {
        DialogManager.showDefaultLoading(this);
        SearchLoanDetailRequest request = new SearchLoanDetailRequest();
        request.setLoanid(loanItem.loanid);
        ApiClient.getInstance(getContext2()).send(this, request, SearchLoanDetailResponse.class, new ConfirmDetailCallback(this, proceedToBuy), new NetErrorCallback(this));
    }

    @Override
    protected void initViews(){
        // Looks up every view used by the screen and wires the listeners; the tip box starts
        // hidden until a count breaks a rule.
        investButton = (Button) findViewById(R.id.btn_investnow);
        balanceTipText = (TextView) findViewById(R.id.tvInvestTip);
        investNumText = (TextView) findViewById(R.id.tv_investnum);
        investNowText = (TextView) findViewById(R.id.cb_investnow_tv);
        rechargeText = (TextView) findViewById(R.id.recharge_tv);

        obtainText = (TextView) findViewById(R.id.invest_obtain);
        moneyText = (TextView) findViewById(R.id.invest_money);
        obtainLinear = (LinearLayout) findViewById(R.id.invest_obtainLinear);
        buyLimitLinear = (LinearLayout) findViewById(R.id.tvPerBuyLimitLinear);
        availableLinear = (LinearLayout) findViewById(R.id.tvInvestmentAvaliable_linear);
        minusPlusLinear = (LinearLayout) findViewById(R.id.minus_plus_linear);
        investmentText = (TextView) findViewById(R.id.tv_investment);
        buyLimitText = (TextView) findViewById(R.id.buy_limit_number);
        canInvestText = (TextView) findViewById(R.id.tvInvestmentAvaliable);// 可投份数

        amountEdit = (EditText) findViewById(R.id.invest_mp_num);
        minusButton = (ImageView) findViewById(R.id.invest_mp_minus);
        plusButton = (ImageView) findViewById(R.id.invest_mp_plus);
        paperButton = (TextView) findViewById(R.id.check_out_paper);
        investTipLinear = (LinearLayout) findViewById(R.id.invest_tip_linear);
        redPaperLinear = (LinearLayout) findViewById(R.id.red_paper_linear);
        investTipText = (TextView) findViewById(R.id.invest_tip);
        amountLabel = (TextView) findViewById(R.id.tv_amount_money);

        redPaperList = (NonScrollListView) findViewById(R.id.red_paper_list);

        bonusText = (TextView) findViewById(R.id.et_bonus);
        perPriceText = (TextView) findViewById(R.id.per_price);
        minInvestText = (TextView) findViewById(R.id.minInvestNum);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_investnow);

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        investButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new ConfirmCheckListener(this));
        investNowText.setOnClickListener(new ConfirmTermClickListener(this));

        investTipLinear.setVisibility(View.GONE);
    }


    /**
     * Any exception here is only printed, so a failure can leave the texts and the edit field
     * partly filled.
     */
    private void bindLoanInfo(SearchInvestListResponse.ElementInvestList listItem) {
        try {
            individualInvestNum = listItem.getIndividualInvestNum();
            canInvestText.setText(Html.fromHtml("可投份额:<font color='#333333'><big>"
                    + NumberFormatUtils.formatDecimal(listItem.individualInvestNum) + "份</big></font>"));
            perPriceText.setText(NumberFormatUtils.formatDecimal(listItem.getHowMuchPer()) + "元");

            minInvestText.setText(loanItem.getMinimumInvestNum() + "份");
            // The field is locked to the remaining count, and the watcher is never attached, so
            // refreshInvestButton is called directly. Example: minimum 5 with 3 left shows 3 and
            // sets shareCount to 3.
            if ((loanItem.individualInvestNum) < loanItem.getMinimumInvestNum()) {
                amountEdit.setEnabled(false);
                amountEdit.setText(loanItem.individualInvestNum + "");
                shareCount = loanItem.individualInvestNum;
                refreshInvestButton();
            } else {
                // The watcher is attached before setText, so the starting value also goes through
                // onTextChanged.
                amountEdit.addTextChangedListener(this);
                amountEdit.setEnabled(true);
                amountEdit.setText(shareCount + "");
            }
            // Puts the cursor after the last digit.
            amountEdit.setSelection(amountEdit.getText().toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for status-0 packets, page 1, up to 100 per page; ConfirmRedMoneyCallback handles the
     * reply.
     */
    private void initPopupWindow() {
        DialogManager.showDefaultLoading(this);
        GetRedMoneyListRequest request = new GetRedMoneyListRequest();
        request.setStatus(0);
        request.setPageno(1);
        request.setPagesize(100);
        ApiClient.getInstance(getContext2()).send(this, request, GetRedMoneyListResponse.class, new ConfirmRedMoneyCallback(this), new NetErrorCallback(this));
    }

    /**
     * Rebuilds the packet selection greedily, in list order, from the share count in the field.
     * All selection state is reset first, so nothing from an earlier count remains.
     */
    final void recalcRedMoney() {
        selectableMoneys.clear();
        selectedIds.clear();
        bonusTotal = 0d;
        selectedCount = 0;

        double amount = AppUtils.parseDouble(amountEdit.getText().toString());

        List<GetRedMoneyListResponse.GiftMoney> notInvest = new ArrayList<>();
        // If the count is below the minimum or there are no packets, the lists stay empty and the
        // bonus stays 0.
        if (amount < loanItem.getMinimumInvestNum() || redMoneyList == null || redMoneyList.isEmpty()) {
        } else {
            allocatableAmount = loanItem.howMuchPer * amount;
            // available stays equal to the full cost and decides whether a packet is eligible;
            // allocatableAmount shrinks as packets are checked.
            double available = allocatableAmount;
            for (GetRedMoneyListResponse.GiftMoney r : redMoneyList) {
                double lowerBound = r.getLowerBound();
                r.setCheckStatus(0);
                // Example: cost 1000 and lower bounds 600, 500, 300. The 600 packet is checked,
                // leaving 400. The 500 packet is eligible but 400 minus 500 is below zero, so it
                // is listed unchecked with status 0. The 300 packet is checked, leaving 100.
                if (lowerBound <= available) {
                    selectableMoneys.add(r);
                    if (allocatableAmount - lowerBound >= 0.00f) {
                        allocatableAmount -= lowerBound;
                        r.setCheckStatus(1);
                        bonusTotal += r.getAmount();
                        selectedCount++;
                        selectedIds.add(r.getId());
                    }
                } else {
                    // Status 2 marks a packet whose lower bound exceeds the whole cost; these rows
                    // are appended after the eligible ones.
                    r.setCheckStatus(2);
                    notInvest.add(r);
                }
            }
            selectableMoneys.addAll(notInvest);
        }
        // The list toggle is enabled only when at least one packet was auto-selected.
        if (selectedIds.size() > 0) {
            paperButton.setText("[收起列表]");
            redPaperList.setVisibility(View.VISIBLE);
            paperButton.setSelected(true);
            paperButton.setEnabled(true);
        } else {
            paperButton.setText("[查看红包]");
            redPaperList.setVisibility(View.GONE);
            paperButton.setSelected(false);
            paperButton.setEnabled(false);
        }
        final String bonus = NumberFormatUtils.formatDecimal(bonusTotal);

        adapter.setData(selectableMoneys, 0);
        adapter.notifyDataSetChanged();

        moneyText.setText(formatAmount(amount) + "元");
        bonusText.setText(Html.fromHtml("红包补贴   <font color='#333333'>+" + bonus + "元</font>"));
        // The net payable is the cost minus the bonus, for example 1000 minus 80 gives 920.
        investmentText.setText(Html.fromHtml("实付金额     <font color='#fc9329'>" + formatRemainingText(amount) + "元</font>"));
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the cases below run.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.invest_mp_minus:
                // 剩余份数少于最低投资份数时不能减
                if(loanItem.individualInvestNum < loanItem.getMinimumInvestNum()){
                    return;
                }

                int number = AppUtils.parseInt(amountEdit.getText().toString());
                int minInvestNum = loanItem.getMinimumInvestNum(); // 最低投资份数
                int inreaseNumber = loanItem.getIncrementalInvestNum(); // 最低递增份数

                // Steps down by the increment but not below the minimum. Example: minimum 5,
                // increment 2; 8 becomes 6, and 6 becomes 5 because 6 is less than 7.
                if (number >= minInvestNum + inreaseNumber) {
                    amountEdit.setText(number - inreaseNumber + "");
                } else {
                    amountEdit.setText(minInvestNum + "");
                }

                amountEdit.setSelection(amountEdit.getText().toString().length());
                break;
            case R.id.invest_mp_plus:
                // 剩余份数少于最低投资份数时不能加
                if(loanItem.individualInvestNum < loanItem.getMinimumInvestNum()){
                    return;
                }

                number = AppUtils.parseInt(amountEdit.getText().toString());
                inreaseNumber = loanItem.getIncrementalInvestNum(); // 最低递增份数
                int maxInvestNum = loanItem.getIndividualInvestNum(); // 可购买最大份数
                // When the field already holds 999999999 and the allowance is larger, a toast is
                // shown and the count is left unchanged.
                if (number == 999999999 && maxInvestNum > 999999999) {
                    Toast.makeText(this, "份额太大", Toast.LENGTH_LONG).show();
                    return;
                }

                // Steps up by the increment, capped at the user's allowance. Example: allowance
                // 10, increment 2, so 9 becomes 10. Setting the text runs onTextChanged, which
                // updates shareCount.
                if (number + inreaseNumber <= maxInvestNum) {
                    amountEdit.setText((number + inreaseNumber) + "");
                } else {
                    amountEdit.setText(maxInvestNum + "");
                }
                amountEdit.setSelection(amountEdit.getText().toString().length());
                break;
            case R.id.check_out_paper:
                // isShown is read after the visibility change, so the label matches the new state.
                redPaperList.setVisibility(redPaperList.isShown() ? View.GONE : View.VISIBLE);
                paperButton.setText(redPaperList.isShown() ? "[收起列表]" : "[查看红包]");
                break;
            case R.id.btn_investnow://投资
                // Checks run in this order: zero shares, increment multiple, missing payment
                // account, then balance plus bonus against cost. Only when all pass does a type-2
                // loan go on to payment.
                if (shareCount <= 0) {
                    Toast.makeText(this, "购买数量不能为0份", Toast.LENGTH_LONG).show();
                } else {
                    // The multiple rule is waived when the remaining shares are at or below the
                    // minimum, because then all of them must be bought.
                    if (!((loanItem.individualInvestNum <= loanItem.getMinimumInvestNum()) || (shareCount % loanItem.getIncrementalInvestNum() == 0))) {
                        Toast.makeText(this, "购买数量必须是" + loanItem.getIncrementalInvestNum() + "的倍数", Toast.LENGTH_LONG).show();
                    } else if (ZKBCApplication.getInstance().getUserInfo().payaccountcode == 0) {
                        showDialog("未开通汇付天下账号", "您尚未开通第三方支付平台（汇付天下）的支付账号，请前往汇付天下开户。",
                                "知道了", "", 1.5f, true, false, popupClickListener);
                    } else if (shareCount * loanItem.howMuchPer > ZKBCApplication.getInstance().getUserInfo().balamount + bonusTotal) {
                        showDialog("余额不足", "您本次投标应支付金额<font^*color='#fc9329'>" + formatRemainingText(shareCount) + "</font>元，至少需充值<font^*color='#fc9329'>"
                                        + getPageTitle() + "</font>元，请前去充值。", "知道了", "",
                                1.5f, true, false, new View.OnClickListener[]{popupClickListener});
                    } else {
                        if (loanItem.getType() != 2) {
                            return;
                        }
                        Investment bindCard = new Investment();
                        String idsStr = "";
                        // Builds "id1,id2," and then trims the trailing comma; with no ids,
                        // giftMoneyIds is left unset.
                        for(Integer id : selectedIds){
                            idsStr += id + ",";
                        }
                        bindCard.sessionId = P2PLoginResponse.sSessionId;
                        bindCard.copies = shareCount + ""; // 份额
                        bindCard.loanId = loanItem.loanid; // 标id
                        if (idsStr.length() > 0)
                            bindCard.giftMoneyIds = idsStr.substring(0, idsStr.length() - 1); //红包的id
                        Intent decorticator = new Intent(this, Activity_ThirdPayment.class);
                        // Type 5, the loan title and the Investment parameter are passed to the
                        // payment screen.
                        decorticator.putExtra("type", 5);
                        decorticator.putExtra("title", loanItem.title);
                        decorticator.putExtra("buyParameter", bindCard);
                        MobclickAgent.onEvent(getApplicationContext(), "Buy_NoviceNum");
                        startActivity(decorticator);
                    }
                }
                break;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int index = str.indexOf("0");
        if (index == 0) {
            s.delete(index, index + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancels the earlier pending task, so only the last edit within 500 ms runs the full
        // update.
        if (pendingAction != null) {
            getHandler().removeCallbacks(pendingAction);
        }

        shareCount = AppUtils.parseInt(s.toString());


        // A count below the minimum is handled at once: the tip is shown, the button is disabled
        // and the cost texts are updated. For type-2 loans the packets are recalculated, which
        // clears any selection.
        if (shareCount < loanItem.getMinimumInvestNum()) {
            investTipText.setText("本次投资不可小于" + loanItem.getMinimumInvestNum() + "份");
            refreshExpectedInterest();
            investTipLinear.setVisibility(View.VISIBLE);
            investButton.setEnabled(false);
            investmentText.setText(formatAmount(shareCount) + "元");
            moneyText.setText(formatAmount(shareCount) + "元");
            if (loanItem.getType() == 2)
                recalcRedMoney();
        } else {
            // A valid count waits 500 ms before ConfirmDelayedTask runs.
            pendingAction = new ConfirmDelayedTask(this);
            getHandler().postDelayed(pendingAction, 500L);
        }

    }

    /**
     * Interest is split pro rata: totalInterest times shareCount divided by totalNumber, rounded
     * HALF_DOWN to 3 places. Example: 1200 interest over 100 shares gives 60 for 5 shares. A
     * bonus-bean part is appended the same way only when bonusLBnumber is positive.
     */
    private void refreshExpectedInterest() {
        String text = "预期收益:" + NumberFormatUtils.formatDecimal(loanItem.getTotalInterest().multiply(BigDecimal.valueOf(shareCount)).divide(BigDecimal.valueOf(loanItem.totalNumber), 3, RoundingMode.HALF_DOWN).doubleValue()) + "元利息"
                + (loanItem.bonusLBnumber <= 0 ? "" : "+" + NumberFormatUtils.formatDecimal(loanItem.getBonusLBnumber().multiply(BigDecimal.valueOf(shareCount)).divide(BigDecimal.valueOf(loanItem.totalNumber), 3, RoundingMode.HALF_DOWN).doubleValue()) + "个联豆");
        obtainText.setText(text);
    }


    @Override
    public String getPageTitle() {
        return NumberFormatUtils.formatDecimal(BigDecimal.valueOf(shareCount * loanItem.howMuchPer).subtract(BigDecimal.valueOf(ZKBCApplication.getInstance().getUserInfo().balamount)).subtract(BigDecimal.valueOf(bonusTotal)).doubleValue());
    }

    /**
     * Returns amount times price minus bonus. BigDecimal keeps the result free of double rounding
     * noise before formatting.
     */
    private String formatRemainingText(double amount) {
        return NumberFormatUtils.formatDecimal(BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(loanItem.howMuchPer)).subtract(BigDecimal.valueOf(bonusTotal)).doubleValue());
    }

    /**
     * Returns the gross cost of a share count, without the bonus.
     */
    private String formatAmount(double amount){
        return NumberFormatUtils.formatDecimal(BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(loanItem.howMuchPer)).doubleValue());
    }

    /**
     * Refreshes the interest text and enables the button only when the agreement box is checked
     * and the count passes the limit check.
     */
    final void refreshInvestButton() {
        refreshExpectedInterest();
        obtainLinear.setVisibility(View.VISIBLE);// 显示预期收益

        // The check passes when the remaining shares are at or below the minimum, or when the
        // count stays within the user's allowance.
        if (loanItem.individualInvestNum <= loanItem.getMinimumInvestNum() || shareCount <= loanItem.getIndividualInvestNum()) {

            investTipLinear.setVisibility(View.GONE);
            if (agreeCheckBox.isChecked()) {
                investButton.setEnabled(true);
            } else {
                investButton.setEnabled(false);
            }
        } else {
            investTipLinear.setVisibility(View.VISIBLE);
            if (loanItem.isGreenHand) {
                investTipText.setText("本次投资不可大于" + loanItem.individualInvestNum + "份");
            } else {
                investTipText.setText("投资份额不可大于可投份额");
            }
            investButton.setEnabled(false);
        }
    }

    /**
     * Toggles one packet row; the ImageView's selected flag is its check state. Selecting needs
     * enough allocatable amount left to cover the packet's lower bound, otherwise a toast is shown
     * and nothing changes.
     */
    public void toggleRedPaper(ImageView cb, int position) {
        if (!cb.isSelected()) {
            if (allocatableAmount - selectableMoneys.get(position).getLowerBound() >= 0) {
                bonusTotal += selectableMoneys.get(position).getAmount();
                selectedCount++;

                allocatableAmount -= selectableMoneys.get(position).getLowerBound();
                selectableMoneys.get(position).setCheckStatus(1);
                selectedIds.add(selectableMoneys.get(position).getId());
                cb.setSelected(true);
            } else {
                Toast.makeText(this, "投标份额超过了红包使用份额", Toast.LENGTH_LONG).show();
            }

        } else {
            // Deselecting returns the lower bound to the allocatable amount and takes the amount
            // off the bonus, undoing exactly what selecting added.
            allocatableAmount += selectableMoneys.get(position).getLowerBound();
            selectableMoneys.get(position).setCheckStatus(0);
            selectedIds.remove(selectableMoneys.get(position).getId());
            bonusTotal -= selectableMoneys.get(position).getAmount();
            selectedCount--;

            cb.setSelected(false);
        }
        // The totals are recomputed from shareCount and the updated bonus.
        bonusText.setText(Html.fromHtml("红包补贴   <font color='#333333'>+" + NumberFormatUtils.formatDecimal(bonusTotal) + "元</font>"));
        investmentText.setText(Html.fromHtml("实付金额     <font color='#fc9329'>" + formatRemainingText(shareCount) + "元</font>"));
        moneyText.setText(formatAmount(shareCount) + "元");
        refreshInvestButton();
    }

    @Override
    protected void onBindingSucceeded() {
        DialogManager.showDefaultLoading(this);
        SessionManager.getInstance().refreshAccount(this, new ConfirmLoginCallback(this));
    }
}
