/*
 * Shows the details of one held fixed-term investment and pages through its loans. initViews binds
 * the views, reads the project id from the intent, attaches the adapter and a header view to the
 * list, then asks for the first page. loadInvestmentRecords sends a records request. Its callback
 * stores the first returned record in the shared investment field, fills the summary views through
 * fillInvestment, and replaces or appends the adapter's loans. onActionClick opens info dialogs,
 * reading investment for the income breakdown, and onContractClick fetches contracts for one loan
 * row. loadPage sends later pages back through loadInvestmentRecords.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.adapter.AdapterProjectHolderDetail;

import app.network.ApiClient;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.preferences.ContentLoader;
import app.mine.listeners.LoanDetailsResponseListener;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.Navigator;

import java.util.Collections;

/**
 * Implements the adapter's contract listener so that a tap on a loan row reaches onContractClick;
 * initViews registers this activity with the adapter.
 */
public class ActivityLianShengFixedLoaningDetails extends ActivityLianShengBase implements
        AdapterProjectHolderDetail.ContractClickListener {

    @BindView(R.id.tv_project_name)
    public TextView tvProjectName;
    @BindView(R.id.tv_quit_type)
    public TextView tvQuitType;
    @BindView(R.id.tv_loan_amount)
    public TextView tvLoanAmount;
    @BindView(R.id.tv_contract_rate)
    public TextView tvContractRate;
    @BindView(R.id.ll_recast_rate)
    public LinearLayout llRecastRate;
    @BindView(R.id.tv_recast_rate)
    public TextView tvRecastRate;
    @BindView(R.id.ll_convert_rate)
    public LinearLayout llConvertRate;
    @BindView(R.id.tv_convert_rate)
    public TextView tvConvertRate;
    @BindView(R.id.ll_reward_rate)
    public LinearLayout llRewardRate;
    @BindView(R.id.tv_reward_rate)
    public TextView tvRewardRate;
    @BindView(R.id.tv_income_hint)
    public TextView tvIncomeHint;
    @BindView(R.id.tv_income)
    public TextView tvIncome;
    @BindView(R.id.tv_income_check)
    public TextView tvIncomeCheck;
    @BindView(R.id.tv_created_at)
    public TextView tvCreatedAt;
    @BindView(R.id.tv_value_date)
    public TextView tvValueDate;
    @BindView(R.id.tv_value_date_end)
    public TextView tvValueDateEnd;
    @BindView(R.id.tv_due_date)
    public TextView tvDueDate;
    @BindView(R.id.tv_project_state)
    public TextView tvProjectState;
    @BindView(R.id.tv_recast_type)
    public TextView tvRecastType;
    @BindView(R.id.tv_actual_rate)
    public TextView tvActualRate;

    /**
     * Holds the current investment's loans as rows: setItems on page one, addItems on later pages,
     * with compact mode following isNow.
     */
    public AdapterProjectHolderDetail adapter5;
    /**
     * First record of the latest successful response, or null. onActionClick reads it, so the
     * income dialog shows 0 until a load has stored a record.
     */
    public MyProjectInvestmentRecordsResponse.ProjectInvestment investment;
    /**
     * Copied from the investment each time a page with loans arrives, then passed to the adapter's
     * setCompact.
     */
    public boolean isNow;
    /**
     * Read from the "id" intent extra, with 0 when the extra is absent, and sent as request.id for
     * every page.
     */
    public long projectId;

    /**
     * Goes into the list as a header, not a footer. It stays hidden until a page with loans
     * arrives and is hidden again when page one returns nothing.
     */
    public View footerView;

    /**
     * Static entry point that only forwards to showBalanceDateDescription on the given activity,
     * for code that holds a reference to it.
     */
    public static void openBalanceDateDescription(ActivityLianShengFixedLoaningDetails details, CharSequence text) {
        details.showBalanceDateDescription(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_lianshengfixed_loanedinthebids);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binding must happen before any bound field is touched, since fillInvestment and
        // onActionClick write to these views.
        ButterKnife.bind(this);
        setTitleText("详情");
        setupBackButton();
        projectId = getIntent().getLongExtra("id", 0);
        // Hides the list's loading footer, which this screen does not use.
        findViewById(R.id.pull_refresh_list_footer_loading).setVisibility(View.GONE);
        footerView =  View.inflate(getContext2(),R.layout.loanedinthebids_footview,null);
        adapter5 = new AdapterProjectHolderDetail();
        listView.setAdapter(adapter5);
        // The divider height is converted from 1 dp, so on a density-2 screen it is 2 px.
        listView.getRefreshableView().setDividerHeight(AppUtils.dpToPx(1.0F, this));
        listView.addHeaderView(footerView);
        footerView.setVisibility(View.GONE);
        // The first request uses the inherited currentPage and pageSize rather than a fixed page
        // number.
        loadInvestmentRecords(currentPage, pageSize);
        adapter5.setContractListener(this);
        // Registers an empty pull listener, so pull events have no effect here beyond the refresh
        // flow that calls loadPage.
        listView.setOnPullEventListener((refreshView, event, direction) -> {});
    }

    @OnClick(value = { R.id.tv_income_hint, R.id.tv_income_check,  R.id.tv_rule_link })
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule_link:
                // Shows a loading indicator and requests the content keyed "TuiZhiYuERiShuoMing";
                // the result goes to a LoanDetailsResponseListener that holds this activity.
                DialogManager.showDefaultLoading(view.getContext());
                ContentLoader.getInstance().load(view.getContext(), "TuiZhiYuERiShuoMing",
                        new LoanDetailsResponseListener(this));
                break;
            case R.id.tv_income_check:
                DialogManager.DialogOptions checkOptions = new DialogManager.DialogOptions();
                checkOptions.setCancelable2(true);
                checkOptions.setConfirmText("我知道了");
                View content = DialogManager.getInstance()
                        .showWithOptions(view.getContext(), R.layout.rewardinstructions2, checkOptions);
                // Each amount below is built the same way: the formatted number, then a "元" suffix
                // in the larger font size.
                TextView tv_income = (TextView) content.findViewById(R.id.tv_project_interest);

                SpanBuilder sb1 = new SpanBuilder();
                // Falls back to 0 when no investment has loaded yet, so this dialog can open
                // before the first response.
                sb1.appendText(NumberFormatter.formatDefault(investment == null ? 0 : investment.projectInterest));
                SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
                style.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_size_more_than_large));
                sb1.appendStyled("元", style);

                tv_income.setText(sb1.getText());

                // Each optional row shows only for a positive amount; a zero or negative amount,
                // or a null investment, hides it.
                if (investment != null && investment.continueInvestAwardInterest > 0) {
                    content.findViewById(R.id.ll_recast).setVisibility(View.VISIBLE);
                    TextView tv_recast = (TextView) content.findViewById(R.id.tv_recast);
                    SpanBuilder sb2 = new SpanBuilder();
                    sb2.appendText(NumberFormatter.formatDefault(investment.continueInvestAwardInterest));
                    SpanBuilder.SpanStyle style2 = new SpanBuilder.SpanStyle();
                    style2.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_size_more_than_large));
                    sb2.appendStyled("元", style2);

                    tv_recast.setText(sb2.getText());
                } else {
                    content.findViewById(R.id.ll_recast).setVisibility(View.GONE);
                }

                if (investment != null && investment.convertInterest > 0) {
                    content.findViewById(R.id.ll_convert).setVisibility(View.VISIBLE);
                    TextView tv_convert = (TextView) content.findViewById(R.id.tv_convert);
                    SpanBuilder sb3 = new SpanBuilder();
                    sb3.appendText(NumberFormatter.formatDefault(investment.convertInterest));
                    SpanBuilder.SpanStyle style3 = new SpanBuilder.SpanStyle();
                    style3.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_size_more_than_large));
                    sb3.appendStyled("元", style3);

                    tv_convert.setText(sb3.getText());
                } else {
                    content.findViewById(R.id.ll_convert).setVisibility(View.GONE);
                }

                if (investment != null && 0 < investment.bonus) {
                    content.findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
                    TextView tv_reward = (TextView) content.findViewById(R.id.tv_reward);
                    SpanBuilder sb4 = new SpanBuilder();

                    sb4.appendText(NumberFormatter.formatDefault(investment.bonus));
                    SpanBuilder.SpanStyle style4 = new SpanBuilder.SpanStyle();
                    style4.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_size_more_than_large));
                    sb4.appendStyled("元", style4);

                    tv_reward.setText(sb4.getText());
                } else {
                    content.findViewById(R.id.ll_reward).setVisibility(View.GONE);
                }

                // When no optional amount is positive, two separator rows are made visible. The
                // other branches never touch them, so their layout default applies there,
                // including when investment is null.
                if (investment != null && investment.continueInvestAwardInterest <= 0 && investment.convertInterest <= 0 && investment.bonus <= 0) {
                    content.findViewById(R.id.ll_recast_line).setVisibility(View.VISIBLE);
                    content.findViewById(R.id.ll_convert_line).setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_income_hint:
                DialogManager.DialogOptions hintOptions = new DialogManager.DialogOptions();
                hintOptions.setCancelable2(true);
                hintOptions.setConfirmText("我知道了");
                // The dialog's link button opens the terms page through Navigator.openUseTerm.
                DialogManager.getInstance()
                        .showWithOptions(view.getContext(), R.layout.rewardinstructions4, hintOptions)
                .findViewById(R.id.btn_link).setOnClickListener(v -> Navigator.openUseTerm(v.getContext()));
                break;

        }
    }

    /**
     * A pageNo of -1 is treated as page 1. For example, (-1, 10) requests page 1 with size 10 but
     * shows no loading dialog, because that check uses the raw pageNo.
     */
    public final void loadInvestmentRecords(final int pageNo, final int pageSize) {
        final int willPageNo = pageNo == -1 ? 1 : pageNo;
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(willPageNo);
        request.setPagesize(pageSize);
        request.id = projectId;
        request.includes = Collections.singletonList("Loan");
        request.quitType = 2;

        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }

        ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class,
                (response, r) -> {
                    if(isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();
                    // If the check fails, the callback returns before investment is replaced, so
                    // the screen keeps the earlier data.
                    if (!ApiClient.checkResponse(getContext2(), response, null,
                            this.currentPage == 1 || pageNo == 1)) {
                        return;
                    }

                    // Only the first record of the response is used; any others are ignored.
                    this.investment = ListUtil.getFirst(response.projectInvestmentRecords);

                    // This branch covers no record, no loans, or a status that is not normal. On
                    // page one the summary is still filled (fillInvestment ignores null) and the
                    // header is hidden; on later pages a no-more-data toast is shown. Both paths
                    // call updateLoadState(0, 0).
                    if (investment == null || ListUtil.isEmpty(investment.loans)
                            ||!ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(investment.status)) {
                        if (willPageNo == 1) {
                            this.currentPage = 1;
                            fillInvestment(investment);
                            listView.setVisibility(View.VISIBLE);
                            listView.getRefreshableView().setVisibility(View.VISIBLE);
                            footerView.setVisibility(View.GONE);
                        } else {
                            AppToast.showResText(R.string.no_more_data);
                        }
                        updateLoadState(0, 0);
                        return;
                    }

                    this.listView.setVisibility(View.VISIBLE);
                    listView.getRefreshableView().setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);

                    // currentPage advances only when a page has loans, so an empty later page
                    // leaves it at the last page that loaded.
                    this.currentPage = willPageNo;

                    // isNow is set only on this path, where investment is known to be non-null.
                    isNow = this.investment.isNow;

                    adapter5.setCompact(isNow);

                    if (willPageNo == 1) {
                        // The empty view is hidden only once it is no longer an uninflated
                        // ViewStub.
                        if(!(findViewById(R.id.llEmpty) instanceof ViewStub))
                            findViewById(R.id.llEmpty).setVisibility(View.GONE);
                        fillInvestment(investment);
                        adapter5.setItems(this.investment.loans);
                    } else {
                        adapter5.addItems(this.investment.loans);
                    }

                    // Runs after both setItems and addItems so the list redraws in either case.
                    adapter5.notifyDataSetChanged();
                }, errorListener);
    }

    @Override
    public String getPageName() {
        return "4.5.1.2.2持有中详情";
    }

    /**
     * Shows the given text in a cancellable dialog with a fixed title and confirm text.
     */
    public final void showBalanceDateDescription(CharSequence text) {
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setCancelable2(true);
        options.setConfirmText("我知道了");
        View content = DialogManager.getInstance().showWithOptions(this, R.layout.dialog_balance_date_hint, options);
        ((TextView) content.findViewById(R.id.tv_description)).setText(text);
        ((TextView) content.findViewById(R.id.title)).setText("退至余额日说明");
    }

    /**
     * Writes every summary view from one record; a null record leaves the views untouched.
     */
    public final void fillInvestment(MyProjectInvestmentRecordsResponse.ProjectInvestment investment) {
        if (investment == null) {
            return;
        }

        // The repayment-type description is appended straight after the project name, with no
        // separator.
        this.tvProjectName.setText(investment.projectName + RepaymentTypeLookup.describe(investment.repaymentType));

        this.tvQuitType.setText("到期一次性退出");
        // Amounts get a "元" suffix and rates a literal percent sign; "%%" in the format string
        // prints as "%".
        this.tvLoanAmount.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(investment.investAmount)));

        this.tvContractRate.setText(String.format("%s%%",NumberFormatter.formatMaxTwoDecimals(investment.interestRate)));

        this.tvActualRate.setText(String.format("%s%%",NumberFormatter.formatMaxTwoDecimals(investment.actualInterestRate)));

        // The three optional rate rows are only ever made visible here, never hidden. A later fill
        // with a zero rate keeps the row and its previous text.
        if (investment.continueInvestAwardInterestRate > 0) {
            llRecastRate.setVisibility(View.VISIBLE);
            tvRecastRate.setText(String.format("%s%%",NumberFormatter.formatMaxTwoDecimals(investment.continueInvestAwardInterestRate)));
        }

        if (investment.convertInterestRate > 0) {
            llConvertRate.setVisibility(View.VISIBLE);
            tvConvertRate.setText(String.format("%s%%",NumberFormatter.formatMaxTwoDecimals(investment.convertInterestRate)));
        }

        if (investment.bonusRate > 0){
            llRewardRate.setVisibility(View.VISIBLE);
            tvRewardRate.setText(String.format("%s%%",NumberFormatter.formatMaxTwoDecimals(investment.bonusRate)));
        }

        tvIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(investment.exceptedInterest)));
        tvCreatedAt.setText(DateUtils.formatDateTime(investment.createdAt, "yyyy-MM-dd HH:mm"));
        tvValueDate.setText(DateUtils.formatDateTime(investment.valueDate, "yyyy-MM-dd"));
        tvValueDateEnd.setText(DateUtils.formatDateTime(investment.valueDateEnd, "yyyy-MM-dd"));

        // Shows "--" when the due date is empty or the status is not normal; otherwise the date is
        // shown as yyyy-MM-dd.
        if (TextUtils.isEmpty(investment.dueDate) || !ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(investment.status) )
            tvDueDate.setText("--");
        else
            tvDueDate.setText(DateUtils.formatDateTime(investment.dueDate, "yyyy-MM-dd"));

        // Only the statuses "Processing" and "OverDue" show the state tag, and a tap on it opens
        // the terms page; every other status hides the tag.
        if ("Processing".equals(investment.status)) {
            tvProjectState.setVisibility(View.VISIBLE);
            tvProjectState.setText("处理中");
            tvProjectState.setOnClickListener(view -> {
                Navigator.openUseTerm(this);
            });
        } else if ("OverDue".equals(investment.status)) {
            tvProjectState.setVisibility(View.VISIBLE);
            tvProjectState.setText("逾期");
            tvProjectState.setOnClickListener(view -> {
                Navigator.openUseTerm(this);
            });
        } else {
            tvProjectState.setVisibility(View.GONE);
        }

        // The maturity action text comes from MaturityActionLookup, keyed by continueInvestType.
        tvRecastType.setText(MaturityActionLookup.describe(investment.continueInvestType));

    }

    @Override
    public void loadPage(int pageNo) {
        // Paging forwards here with the inherited pageSize; loadInvestmentRecords maps -1 to page
        // 1.
        loadInvestmentRecords(pageNo, pageSize);
    }

    @Override
    public void onContractClick(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView investment,
                                int indexInList) {
        // Requests contracts of type 1 for the tapped row's loanInvestmentId. The parameter named
        // investment is the row, not the investment field.
        DialogManager.showDefaultLoading(context);
        GetContactListRequest request = new GetContactListRequest();
        request.investId = investment.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(context).send(this, request, GetContactListResponse.class,
                (response, r) -> {
                    if(isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    // Unlike the records request, this check always passes false as its last
                    // argument.
                    if (!ApiClient.checkResponse(this, response, null, false))
                        return;

                    // The contracts are stored and shown only when the inherited pageNo equals 1;
                    // otherwise the response is dropped.
                    if (pageNo == 1) {
                        contracts = response.contracts;
                        showContracts();
                    }

                });
    }

}
