/*
 * Shows the detail screen for one investment. onCreate reads either an id or a parcelled record
 * from the intent. initViews binds the header text views and sends the detail request, and
 * showDetail then builds the screen from the investDetail record. showDetail picks the sections to
 * show from the green-hand flag and the status code. In the ended or repaying case it also adds
 * repayment, operation-history and contract sections, with loadContacts fetching contract lists
 * and addContractViews turning a list into clickable rows.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.fep.message.protocol.GetInvestDetailRequest;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import app.adapter2.ContractClickListener;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.LLProgressBar;
import com.bratarel.licai.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资-投资详情
 */
public class ActivityMyInvestDetail extends Activity_base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invest_id extra wins; otherwise the whole record comes parcelled, and investId keeps
        // its default of 0.
        if (getIntent().hasExtra("invest_id")) {
            investId = getIntent().getIntExtra("invest_id", -1);
        } else {
            investDetail = getIntent().getParcelableExtra("invest_detail");
        }

        setContentView(R.layout.activity_myinvestment_detail);

        setTitleText("投资详情");
        setupBackButton();
    }

    /**
     * Holds the record the screen is drawn from. It is null when the activity was opened by id
     * alone and nothing has filled it yet, and showDetail draws nothing while it is null.
     */
    SearchMyInvestListResponse.ElementInvestList investDetail;

    /**
     * Read only when investDetail is null, by both loadInvestDetail and loadContacts, so each
     * request carries the parcelled record's id when there is one.
     */
    private int investId;

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_Car_Revolvingloan);

        codeText = (TextView) findViewById(R.id.tv_loanid_name);

        statusText = (TextView) findViewById(R.id.tv_type);

        agreementButton = (Button) findViewById(R.id.bt_xieyi);

        // The detail request starts only after the header views are found, because showDetail
        // writes into them.
        loadInvestDetail();
    }

    private TextView titleText;
    private TextView codeText;
    private TextView statusText;
    /**
     * These three containers are assigned only inside showDetail, just before the helper that
     * fills each one runs. addContractViews relies on protocolPart having been set by the ended or
     * repaying branch.
     */
    private LinearLayout incomePart;
    private LinearLayout operatePart;
    private LinearLayout protocolPart;
    Button agreementButton;
    /**
     * 投资详情请求
     */
    private void loadInvestDetail() {
        // The loading dialog opens here and is not closed in this method.
        DialogManager.showDefaultLoading(ActivityMyInvestDetail.this);
        GetInvestDetailRequest request = new GetInvestDetailRequest();
        // Even when a parcelled record exists, the server is asked again by its id, so the screen
        // is drawn from fresh detail data.
        request.investId = (null == investDetail) ? investId : investDetail.investId;
        ApiClient.getInstance(getContext2())
                .send(ActivityMyInvestDetail.this, request,
                        SearchMyInvestListResponse.ElementInvestList.class,
                        new DetailResponseListener(this),
                        new DetailErrorListener(this));

    }

    /**
     * 显示投资详情
     */
    final void showDetail() {
        // Returns quietly when there is no record, leaving the title bar hidden.
        if (null == investDetail) {
            return;
        }

        findViewById(R.id.title_part).setVisibility(View.VISIBLE);

        titleText.setText(investDetail.title);

        String code = "标号:" + investDetail.code;
        codeText.setText(code);

        // There are three layouts. Green-hand items get the payment card plus the repayment plan.
        // Status "1" (fundraising) gets only the fundraising card. Any other status gets the full
        // set: card, repayment plan, history and contracts.
        if (investDetail.isGreenHand) {
            statusText.setVisibility(View.GONE);

            showTopPart(true);

            incomePart = (LinearLayout) findViewById(R.id.income_part);
            incomePart.setVisibility(View.VISIBLE);
            showRepaymentDetail();
        } else {
            // status must be non-null, since equals is called on it directly.
            if (investDetail.status.equals("1")) {
                statusText.setText("筹款中");

                showTopPart(true);
            } else {
                // Status "2" reads as 回款中 (repaying); every other non-"1" code falls back to 已结束
                // (ended).
                String type = "已结束";
                if (investDetail.status.equals("2")) {
                    type = "回款中";
                }
                statusText.setText(type);

                showTopPart(false);

                incomePart = (LinearLayout) findViewById(R.id.income_part);
                incomePart.setVisibility(View.VISIBLE);
                showRepaymentDetail();

                operatePart = (LinearLayout) findViewById(R.id.operate_part);
                operatePart.setVisibility(View.VISIBLE);
                showOperationHistory();

                protocolPart = (LinearLayout) findViewById(R.id.protocol_part);
                protocolPart.setVisibility(View.VISIBLE);

                // Contract list type 1 is always requested on this path; type 2 is added only for
                // transferred-debt investments.
                if (!investDetail.isGreenHand) {
                    loadContacts(1);
                    if (investDetail.isDebt) {
                        loadContacts(2);
                    }
                }

                findViewById(R.id.tip_fordetail).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 顶层显示
     *
     * @param putting 是否在筹款
     */
    private void showTopPart(boolean putting) {
        // Green-hand or non-fundraising items use the payment card layout, and only a fundraising
        // item uses the compact fundraising card. A ViewStub can be inflated only once, so this
        // method can run only once per screen.
        if (investDetail.isGreenHand || !putting) {
            final ViewStub topPart = (ViewStub) findViewById(R.id.top_part);
            topPart.setLayoutResource(R.layout.payment_activity_item);
            final View incomePart = topPart.inflate();

            final View titleBar = findViewById(R.id.title_part);
            final ImageButton expand = (ImageButton) titleBar.findViewById(R.id.expand_btn);
            // The expand button in the title bar toggles the card that was just inflated.
            expand.setOnClickListener(new PaymentExpandListener(this, incomePart, expand));

            TextView money = (TextView) findViewById(R.id.tv_jixi_term_value);
            TextView time = (TextView) findViewById(R.id.tv_shengyu_time_Value);
            if (investDetail.isGreenHand) {
                ((TextView) findViewById(R.id.tv_jixi_term)).setText("起息日");
                ((TextView) findViewById(R.id.tv_shengyu_time)).setText("项目期限");

                money.setText(DateUtils.formatDateTimeToDate(investDetail.startTime));
                time.setText(investDetail.term + "天");
            } else {
                // The date line is the start date, then 至, then the end date. The term line is
                // remaining over total days, so leftTerm 30 and term 90 give "30/90天".
                money.setText(DateUtils.formatDateTimeToDate(investDetail.startTime) + "至" + DateUtils.formatDateTimeToDate(investDetail.endDate));
                time.setText(investDetail.leftTerm + "/" + investDetail.term + "天");
            }

            TextView tvInterestMoney = (TextView) findViewById(R.id.tv_Interest_money_value);
            TextView tvInterestMoney2 = (TextView) findViewById(R.id.tv_Interest_money2);
            TextView tvInterestRate = (TextView) findViewById(R.id.tv_nianhua);
            TextView tvInterestRateValue = (TextView) findViewById(R.id.tv_nianhua_Value);
            TextView tvInterestWay = (TextView) findViewById(R.id.tv_jixi_way_value);
            TextView tvRepaymentWay = (TextView) findViewById(R.id.tv_huankuan_value);
            TextView tvFutureMoney = (TextView) findViewById(R.id.tv_expected_amount_value);

            tvInterestMoney.setText(NumberFormatUtils.formatDecimal(investDetail.investAmount) + "元");
            // A positive gift amount adds a red line: the actual payment plus the red-packet
            // subsidy. Without one, the line is hidden.
            if (investDetail.giftMoneyAmount > 0) {
                tvInterestMoney2.setText(Html.fromHtml("<font color='#ff0000'>实际付款" + NumberFormatUtils.formatDecimal(investDetail.actualPayment) + "元</font>+红包补贴" + NumberFormatUtils.formatDecimal(investDetail.giftMoneyAmount) + "元"));
            } else {
                tvInterestMoney2.setVisibility(View.GONE);
            }

            if (investDetail.isDebt) {
                ((TextView) findViewById(R.id.title_part).findViewById(R.id.title)).setText("原项目信息");
                tvInterestRate.setText("原标年化率");
            }

            // Type 1 shows the boosted rate, which is the base plus the increase: interest 8 and
            // increaseRate 1.5 sum to 9.5 before formatting, followed by the up arrow and the
            // increase. Other types show interest, plus credit points when their percentage is
            // positive.
            if (investDetail.type != 1) {
                if (investDetail.creditPercentage > 0) {
                    tvInterestRateValue.setText(NumberFormatUtils.formatDecimal(investDetail.interest) + "%利息+" + NumberFormatUtils.formatDecimal(investDetail.creditPercentage) + "%联豆(已发放)");
                } else {
                    // A negative progress value forces "0%利息". Otherwise the rate is cut to an
                    // int, so 7.8 becomes "7%利息".
                    String interest = (investDetail.progress < 0) ? 0 + "%利息" : (int) investDetail.interest + "%利息";
                    tvInterestRateValue.setText(interest);
                }
            } else {
                tvInterestRateValue.setText(Html.fromHtml("<font color='#333333'>" + NumberFormatUtils.formatDecimal(investDetail.interest + investDetail.increaseRate) + "%(比原年化</font>" + "<font color='#ffa866'>&uarr;" + NumberFormatUtils.formatDecimal(investDetail.increaseRate) + "%</font><font color='#333333'>)利息</font>"));
            }

            tvInterestWay.setText(investDetail.getTradeEffectType());
            tvRepaymentWay.setText(investDetail.repaytype);
            // The expected amount and its label appear only for status "2" items that are not
            // transferred debt.
            if (!investDetail.status.equals("2") || investDetail.isDebt) {
                tvFutureMoney.setVisibility(View.GONE);
                findViewById(R.id.tv_expected_amount).setVisibility(View.GONE);

            } else {
                tvFutureMoney.setText(NumberFormatUtils.formatDecimal(investDetail.expectedAmount) + "元");
            }
        } else {
            // The fundraising card carries its own header, so the shared title bar is hidden.
            findViewById(R.id.title_part).setVisibility(View.GONE);

            final ViewStub topPart = (ViewStub) findViewById(R.id.top_part);
            topPart.setLayoutResource(R.layout.fundraising_activity_item);
            topPart.inflate();

            TextView tvInvestValue = (TextView) findViewById(R.id.tv_Investment_amount_value);
            TextView tvInvestExplain = (TextView) findViewById(R.id.tv_Investment_amount_explain);
            TextView rate = (TextView) findViewById(R.id.tv_Interest_rate_value);
            TextView completionRate = (TextView) findViewById(R.id.tv_Complete_Value);

            tvInvestValue.setText(NumberFormatUtils.formatDecimal(investDetail.investAmount) + "元");

            if (investDetail.creditPercentage > 0) {
                rate.setText(NumberFormatUtils.formatDecimal(investDetail.interest) + "%利息+" + NumberFormatUtils.formatDecimal(investDetail.creditPercentage) + "%联豆");
            } else {
                String interest = (investDetail.progress < 0) ? 0 + "%利息" : (int) investDetail.interest + "%利息";
                rate.setText(interest);
            }

            if (investDetail.giftMoneyAmount > 0) {
                tvInvestExplain.setText(Html.fromHtml("<font color='#ff0000'>实际付款" + NumberFormatUtils.formatDecimal(investDetail.actualPayment) + "元</font>+红包补贴" + NumberFormatUtils.formatDecimal(investDetail.giftMoneyAmount) + "元"));
            } else {
                tvInvestExplain.setVisibility(View.GONE);
            }

            // When tradeEffectType is 1, the completion figure, its label and the progress bar are
            // all hidden. Otherwise progress is clamped at 0 and cut to an int, so 63.7 shows
            // "63%".
            if (investDetail.tradeEffectType == 1) {
                findViewById(R.id.tv_Complete_Value).setVisibility(View.GONE);
                findViewById(R.id.tv_jindu).setVisibility(View.GONE);
                findViewById(R.id.pb_investedratio).setVisibility(View.GONE);
            } else {
                String completion = (investDetail.progress < 0) ? 0 + "%" : (int) investDetail.progress + "%";
                completionRate.setText(completion);
                ((LLProgressBar) findViewById(R.id.pb_investedratio)).setProgress((investDetail.progress < 0) ? 0 : (int) investDetail.progress);
            }

            findViewById(R.id.tip_fordetail).setVisibility(View.GONE);
        }
    }

    /**
     * 回款计划
     */
    private void showRepaymentDetail() {
        // These header views live in the income container's own layout, not in the inflated item.
        final TextView incomeTotal = (TextView) findViewById(R.id.tv_total_huikan);
        final TextView incomeValue = (TextView) findViewById(R.id.tv_total_huikan_value);
        final TextView explain = (TextView) findViewById(R.id.tv_total_huikan_explain);

        // The header total adds the collected amount and the amount from transferred debt: 100
        // plus 50 shows 150.
        incomeValue.setText(NumberFormatUtils.formatDecimal(investDetail.collectedAmount + investDetail.totalDebtOwnedAmount) + "元");

        // This local view shadows the incomePart field. It is inflated with no parent and then
        // appended to the field's container, so the container ends up holding the collected part,
        // then the optional transfer part, then the optional remaining part.
        View incomePart = LayoutInflater.from(this).inflate(R.layout.huikan_detail_item1, null);
        this.incomePart.addView(incomePart);

        TextView total = (TextView) incomePart.findViewById(R.id.total_value);
        // Credit points are appended to the total, and shown in their own row, only when
        // creditCount is positive.
        if (investDetail.creditCount > 0) {
            total.setText(NumberFormatUtils.formatDecimal(investDetail.collectedAmount) + "元人民币+" + NumberFormatUtils.formatDecimal(investDetail.creditCount) + "个联豆");
        } else {
            total.setText(NumberFormatUtils.formatDecimal(investDetail.collectedAmount) + "元人民币");
        }
        ((TextView) incomePart.findViewById(R.id.tv_amount_value)).setText(NumberFormatUtils.formatDecimal(investDetail.collectedPrincipal) + "元");
        ((TextView) incomePart.findViewById(R.id.tv_interest_rate_value)).setText(NumberFormatUtils.formatDecimal(investDetail.collectedInterest) + "元");

        View transferPart = null;
        if (investDetail.creditCount > 0) {
            ((TextView) incomePart.findViewById(R.id.tv_credit_value)).setText(NumberFormatUtils.formatDecimal(investDetail.creditCount) + "个");
        } else {
            incomePart.findViewById(R.id.tv_credit).setVisibility(View.GONE);
            incomePart.findViewById(R.id.tv_credit_value).setVisibility(View.GONE);
        }

        // A transferred debt that is not type 1 gets the extra transfer section, whose detail link
        // opens the transfer listener, and shows the explanation text. The other two cases hide
        // the inner title and the explanation, and type 1 also relabels the header as 已回款本息.
        if (investDetail.isDebt && investDetail.type != 1) {
            findViewById(R.id.tv_total_huikan).setVisibility(View.VISIBLE);

            transferPart = LayoutInflater.from(this).inflate(R.layout.transfer_detail_item, null);
            ((TextView) transferPart.findViewById(R.id.total_value)).setText(NumberFormatUtils.formatDecimal(investDetail.totalDebtOwnedAmount) + "元");
            transferPart.findViewById(R.id.transfer_detail).setOnClickListener(new TransferClickListener(this));
            this.incomePart.addView(transferPart);

            explain.setVisibility(View.VISIBLE);
        } else if (investDetail.type == 1) {
            incomeTotal.setText("已回款本息");
            incomePart.findViewById(R.id.title).setVisibility(View.GONE);
            explain.setVisibility(View.GONE);
        } else {
            incomePart.findViewById(R.id.title).setVisibility(View.GONE);
            explain.setVisibility(View.GONE);
        }

        View remainPart = null;
        // Only repaying items (status "2") show the still-to-collect amounts.
        if (investDetail.status.equals("2")) {
            remainPart = LayoutInflater.from(this).inflate(R.layout.huikan_detail_item2, null);

            ((TextView) remainPart.findViewById(R.id.total_value)).setText(NumberFormatUtils.formatDecimal(investDetail.toBeCollectedAmount) + "元人民币");
            ((TextView) remainPart.findViewById(R.id.tv_amount_value)).setText(NumberFormatUtils.formatDecimal(investDetail.toBeCollectedPrincipal) + "元");
            ((TextView) remainPart.findViewById(R.id.tv_interest_rate_value)).setText(NumberFormatUtils.formatDecimal(investDetail.toBeCollectedInterest) + "元");
            TextView remark = (TextView) remainPart.findViewById(R.id.tv_next_payment);
            // Repayment type code 2 hides the next-payment note. Other codes show the next amount
            // and date inside one parenthesised remark.
            if (investDetail.repayTypeCode != 2) {
                remark.setText("(备注:下次回款" + NumberFormatUtils.formatDecimal(investDetail.nextRepayAmount) + "元");
                ((TextView) remainPart.findViewById(R.id.tv_next_payment_value)).setText(DateUtils.formatDateTimeToDate(investDetail.nextRepayDate) + ")");
            } else {
                remark.setVisibility(View.GONE);
                ((TextView) remainPart.findViewById(R.id.tv_next_payment_value)).setVisibility(View.GONE);
            }
            this.incomePart.addView(remainPart);
        }

        // The expand listener receives every part built here. remainPart and transferPart are null
        // when their section was not created.
        final ImageButton expand = (ImageButton) this.incomePart.findViewById(R.id.expand_btn);
        expand.setOnClickListener(new HuikanExpandListener(this, incomePart, expand, incomeTotal, incomeValue, remainPart, transferPart, explain));
    }

    /**
     * 操作历史
     */
    private void showOperationHistory() {
        // detailViews stays null when the history is null or empty, and then no expand listener is
        // attached.
        List<View> detailViews = null;
        if (null != investDetail.operationHistory && !investDetail.operationHistory.isEmpty()) {
            detailViews = new ArrayList<View>(investDetail.operationHistory.size());
            for (SearchMyInvestListResponse.InvestOption option : investDetail.operationHistory) {
                // Each history entry inflates one row with its date and operation name, appends it
                // to the container, and keeps a reference so the expand button can toggle it.
                View operationDetail = LayoutInflater.from(this).inflate(R.layout.operator_detail_item, null);
                operatePart.addView(operationDetail);
                detailViews.add(operationDetail);

                ((TextView) operationDetail.findViewById(R.id.tv_operation_date)).setText(DateUtils.formatDateOnly(option.operationDate));
                ((TextView) operationDetail.findViewById(R.id.tv_operation_name)).setText(option.operation);            }
        }

        if(null!=detailViews){
            final ImageButton expand = (ImageButton) operatePart.findViewById(R.id.expand_btn);
            expand.setOnClickListener(new ViewsExpandListener(this, detailViews, expand));
        }
    }

    /**
     * The request names the investment the same way loadInvestDetail does, always asking for page
     * 1.
     */
    private void loadContacts(int type) {
        GetContactListRequest request = new GetContactListRequest();
        request.investId = (null == investDetail) ? investId : investDetail.investId;
        request.type = type;
        request.pageno = 1;
        // Type 2 asks for a single contract, while any other type asks for Integer.MAX_VALUE per
        // page, in effect the whole list on one page.
        request.pagesize = (type == 2) ? 1 : Integer.MAX_VALUE;
        // This send call takes only a response listener, unlike the detail request, which also has
        // an error listener.
        ApiClient.getInstance(getContext2()).send(this, request, GetContactListResponse.class, new ContactResponseListener(this, type, request));
    }

    /**
     * Builds one blue, clickable text row per contract in the protocol container. A null or empty
     * list adds nothing and wires no expand button.
     */
    void addContractViews(List<SearchMyInvestListResponse.InvestContract> contracts) {
        if (null == contracts || contracts.isEmpty()) {
            return;
        }

        final List<View> detailViews = new ArrayList<View>(contracts.size());
        for (SearchMyInvestListResponse.InvestContract contract : contracts) {
            TextView contractView = new TextView(this);
            contractView.setTextColor(getResources().getColor(R.color.main_blue));
            contractView.setText(contract.name);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10dp margin is converted to pixels on every pass and applied to all four sides.
            int margin = AppUtils.dipToPx(10.0F, this);
            layoutParams.setMargins(margin, margin, margin, margin);
            contractView.setLayoutParams(layoutParams);
            // Each row opens its own contract through ContractClickListener.
            contractView.setOnClickListener(new ContractClickListener(this, contract));
            protocolPart.addView(contractView);
            detailViews.add(contractView);
        }

        // The protocol container's expand button toggles exactly the rows added in this call.
        final ImageButton expand = (ImageButton) protocolPart.findViewById(R.id.expand_btn);
        expand.setOnClickListener(new ViewsExpandListener(this, detailViews, expand));
    }
}
