/*
 * Shows the lending-in-progress details of one installment investment. initViews inflates a
 * summary header, attaches it to the list and requests the first page. Each records response goes
 * through loadRecords, which stores the first record in projectInvestment, fills the header
 * through showInvestment and puts the record's loans into the adapter, replacing them on page 1
 * and appending them on later pages. showInvestment also wires header taps to an explanation
 * dialog, an interest breakdown dialog, the return plan screen and, for repayment type 3, an
 * agreement dialog that showAgreement fetches once and caches. Contract taps from the adapter come
 * back through onContractClick. headerView is inflated before the first request is sent, and the
 * response handler relies on that.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.adapter.AdapterProjectHolderDetail;

import app.network.ApiClient;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.TypefaceCache;
import app.util.DateUtils;
import app.util.Navigator;

import java.util.Collections;

/**
 * 定期 -- 出借中，分期
 */
public class ActivityLianShengFixedLoaningWithInstallmentsDetails extends ActivityLianShengBase
        implements AdapterProjectHolderDetail.ContractClickListener {

    /**
     * Adapter for the loan rows shown under the header; it also reports contract taps back to this
     * activity through onContractClick.
     */
    public AdapterProjectHolderDetail adapter;

    /**
     * Investment id read from the "id" intent extra, 0 when the extra is absent, and sent with
     * every records request.
     */
    public long investmentId;

    /**
     * Copied from the latest record that has loans and passed to adapter.setCompact.
     */
    public boolean isNow;

    /**
     * Summary header placed above the loan rows. Every view that showInvestment writes is looked
     * up inside it, so it must exist before any response arrives.
     */
    public View headerView;

    /**
     * First record of the latest response that passed checkResponse. It is reassigned even when
     * that record has no loans, and the interest breakdown dialog reads it at tap time.
     */
    public MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment;

    /**
     * Agreement HTML cached after the first successful fetch in showAgreement; while it is empty,
     * every agreement tap fetches it again.
     */
    public String agreementBody;

    /**
     * Builds the list before asking for data. The header is inflated and attached, its return-plan
     * block stays hidden until a page with loans arrives, and the first request uses the inherited
     * currentPage and pageSize.
     */
    @Override public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitleText("出借中详情");
        setupBackButton();
        Intent intent = getIntent();
        investmentId = intent.getLongExtra("id", 0);
        findViewById(R.id.title_right_image).setVisibility(View.GONE);
        adapter = new AdapterProjectHolderDetail();
        listView.setAdapter(adapter);

        // Inflated without a parent; addHeaderView below makes it the list's first row, above the
        // adapter's loan rows.
        headerView = View.inflate(getContext2(), R.layout.activity_mine_hold_item_loaning_installments, null);
        TextView textAmount = (TextView) headerView.findViewById(R.id.activity_mine_text_amount);
        textAmount.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        listView.addHeaderView(headerView);
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.activity_mine_layout_return_plan).setVisibility(View.GONE);
        loadRecords(currentPage, pageSize);

        adapter.setContractListener(this);
        // The registered pull listener does nothing.
        listView.setOnPullEventListener((refreshView, state, direction) -> {
        });
    }

    /**
     * Sets the content layout whose list and error-page views the other methods look up.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_hold_loaning_with_installments);
    }

    /**
     * Paging hook that forwards the requested page to loadRecords with the inherited pageSize.
     */
    @Override public void loadPage(int pageno) {
        loadRecords(pageno, pageSize);
    }

    /**
     * Requests one page of loan records for investmentId and renders the reply. A pageNo of -1 is
     * sent as page 1, but the loading dialog only appears for a literal 1. For example,
     * loadRecords(-1, 10) asks for page 1 with no dialog, and on success it sets currentPage to 1
     * and replaces the adapter items.
     */
    public final void loadRecords(int pageNo, int pageSize) {
        final int currentPageNo = pageNo == -1 ? 1 : pageNo;
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(currentPageNo);
        request.setPagesize(pageSize);
        request.id = investmentId;
        // Asks for the loan entries to be included, because projectInvestment.loans supplies the
        // list rows; quitType is fixed at 2 for this screen.
        request.includes = Collections.singletonList("Loan");
        request.quitType = 2;

        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }

        ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, capturedResponseHeaders) -> {
            // Drops the response once the activity is finishing or destroyed, before any view is
            // touched.
            if (isFinishingOrDestroyed()) {
                return;
            }

            DialogManager.resetLoading();
            listView.onRefreshComplete();
            // The last argument is true when either the page state before this reply or the
            // requested pageNo is 1.
            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || pageNo == 1)) {
                return;
            }
            // Only the first record of the response is used, and the field is overwritten before
            // the empty check.
            projectInvestment = ListUtil.getFirst(response.projectInvestmentRecords);
            // A missing record, or one with no loans, ends paging. On page 1 the header is still
            // filled from any record present and the return-plan block is hidden; on later pages a
            // no-more-records toast is shown. In both cases updateLoadState(0, 0) follows.
            if (projectInvestment == null || ListUtil.isEmpty(projectInvestment.loans)) {
                if (currentPageNo == 1) {
                    currentPage = 1;
                    showInvestment(projectInvestment);
                    listView.setVisibility(View.VISIBLE);
                    listView.getRefreshableView().setVisibility(View.VISIBLE);
                    headerView.findViewById(R.id.activity_mine_layout_return_plan).setVisibility(View.GONE);
                } else {
                    AppToast.showResText(R.string.no_more_records);
                }
                updateLoadState(0, 0);
                return;
            }

            listView.setVisibility(View.VISIBLE);
            listView.getRefreshableView().setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.activity_mine_layout_return_plan).setVisibility(View.VISIBLE);

            // currentPage only advances once a page with loans arrives, so an empty later page
            // leaves it unchanged.
            currentPage = currentPageNo;
            isNow = projectInvestment.isNow;
            adapter.setCompact(isNow);
            // Page 1 hides an error page that is no longer the ViewStub itself, refreshes the
            // header and replaces the rows; later pages append to the existing rows.
            if (currentPage == 1) {
                View view = findViewById(R.id.viewstub_error_page);
                if (!(view instanceof ViewStub)) {
                    findViewById(R.id.viewstub_error_page).setVisibility(View.GONE);
                }
                showInvestment(projectInvestment);
                adapter.setItems(projectInvestment.loans);

            } else {
                adapter.addItems(projectInvestment.loans);
            }
            adapter.notifyDataSetChanged();
        }, errorListener);
    }

    /**
     * Fills the header from one record and re-registers its click listeners; it returns at once
     * for null. It runs on every page-1 reply, so each listener is replaced rather than stacked.
     */
    public final void showInvestment(MyProjectInvestmentRecordsResponse.ProjectInvestment investment) {
        if (investment == null) {
            return;
        }
        TextView textAmount = (TextView) headerView.findViewById(R.id.activity_mine_text_amount);
        textAmount.setText(NumberFormatter.formatTwoDecimalsAlt(investment.exceptedAmount) + "元");

        TextView textCapitalAmount = (TextView) headerView.findViewById(R.id.activity_mine_text_capital_amount);
        textCapitalAmount.setText(NumberFormatter.formatTwoDecimalsAlt(investment.exceptedPrincipal) + "元");

        TextView textInterestAmount = (TextView) headerView.findViewById(R.id.activity_mine_text_interest_amount);
        textInterestAmount.setText(NumberFormatter.formatTwoDecimalsAlt(investment.exceptedInterest) + "元");
        // Explanation dialog; its confirm button opens the use-terms page through Navigator.
        headerView.findViewById(R.id.activity_mine_layout_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                View dialogView = DialogManager.getInstance().showWithOptions(view.getContext(), R.layout.dialog_backend_coupon, options);
                dialogView.findViewById(R.id.dialog_button_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openUseTerm(view.getContext());
                    }
                });
            }
        });

        // The dialog reads the latest loaded record when it is opened.
        headerView.findViewById(R.id.activity_mine_layout_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                View dialogView = DialogManager.getInstance().showWithOptions(view.getContext(), R.layout.dialog_investment_return, options);
                TextView textProjectInterest = (TextView) dialogView.findViewById(R.id.activity_robin_dialog_ask_amount);
                SpanBuilder spanInterest = new SpanBuilder();
                // With a null record the interest shows as 0.0, the three optional rows below are
                // hidden and the cumulative row is left untouched.
                spanInterest.appendText(NumberFormatter.formatDefault(projectInvestment == null ? 0.0 : projectInvestment.projectInterest));
                SpanBuilder.SpanStyle spanStyleInterest = new SpanBuilder.SpanStyle();
                spanStyleInterest.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_30));
                spanInterest.appendStyled("元", spanStyleInterest);
                textProjectInterest.setText(spanInterest.getText());

                // Each of the three extra-income rows is shown only when its amount is above zero.
                // For example, a continueInvestAwardInterest of 1.5 shows the coupon row with the
                // formatted amount and a smaller 元, while 0 hides that row.
                if (projectInvestment != null && projectInvestment.continueInvestAwardInterest > 0) {
                    dialogView.findViewById(R.id.id_layout_coupon).setVisibility(View.VISIBLE);

                    TextView textCouponInterest = (TextView) dialogView.findViewById(R.id.activity_coupon_amount);
                    SpanBuilder spanCouponInterest = new SpanBuilder();
                    spanCouponInterest.appendText(NumberFormatter.formatDefault(projectInvestment.continueInvestAwardInterest));
                    SpanBuilder.SpanStyle spanStyleCouponInterest = new SpanBuilder.SpanStyle();
                    spanStyleCouponInterest.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_30));
                    spanCouponInterest.appendStyled("元", spanStyleCouponInterest);
                    textCouponInterest.setText(spanCouponInterest.getText());
                } else {
                    dialogView.findViewById(R.id.id_layout_coupon).setVisibility(View.GONE);
                }

                if (projectInvestment != null && projectInvestment.convertInterest > 0) {
                    dialogView.findViewById(R.id.id_layout_cycle_burst).setVisibility(View.VISIBLE);

                    TextView textBurstInterest = (TextView) dialogView.findViewById(R.id.activity_cycle_burst_amount);
                    SpanBuilder spanBurstInterest = new SpanBuilder();
                    spanBurstInterest.appendText(NumberFormatter.formatDefault(projectInvestment.convertInterest));
                    SpanBuilder.SpanStyle spanStyleBurstInterest = new SpanBuilder.SpanStyle();
                    spanStyleBurstInterest.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_30));
                    spanBurstInterest.appendStyled("元", spanStyleBurstInterest);
                    textBurstInterest.setText(spanBurstInterest.getText());
                } else {
                    dialogView.findViewById(R.id.id_layout_cycle_burst).setVisibility(View.GONE);
                }
                if (projectInvestment != null && projectInvestment.bonus > 0) {
                    dialogView.findViewById(R.id.id_layout_bonus).setVisibility(View.VISIBLE);

                    TextView textBonus = (TextView) dialogView.findViewById(R.id.activity_bonus_amount);
                    SpanBuilder spanBonus = new SpanBuilder();
                    spanBonus.appendText(NumberFormatter.formatDefault(projectInvestment.bonus));
                    SpanBuilder.SpanStyle spanStyleBonus = new SpanBuilder.SpanStyle();
                    spanStyleBonus.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_30));
                    spanBonus.appendStyled("元", spanStyleBonus);
                    textBonus.setText(spanBonus.getText());
                } else {
                    dialogView.findViewById(R.id.id_layout_bonus).setVisibility(View.GONE);
                }

                // When none of the three extras is positive, for example all three are 0, the
                // cumulative-amount and bottom views are made visible instead.
                if (projectInvestment != null && projectInvestment.continueInvestAwardInterest <= 0 && projectInvestment.convertInterest <= 0 && projectInvestment.bonus <= 0) {
                    dialogView.findViewById(R.id.id_amount_cumulative).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.id_view_bottom).setVisibility(View.VISIBLE);
                }
            }
        });

        TextView textRepaidInterest = (TextView) headerView.findViewById(R.id.activity_mine_text_repaid_interest);
        textRepaidInterest.setText(NumberFormatter.formatTwoDecimalsAlt(investment.repaidInterest) + "元");

        TextView textRepaidCapital = (TextView) headerView.findViewById(R.id.activity_mine_text_repaid_capital);
        textRepaidCapital.setText(NumberFormatter.formatTwoDecimalsAlt(investment.repaidPrincipal) + "元");

        // The repayment-type description is appended to the project name and is also shown in its
        // own field.
        String repaymentTypeName = RepaymentTypeLookup.describe(investment.repaymentType);

        TextView textProjectName = (TextView) headerView.findViewById(R.id.activity_mine_text_project_name);
        textProjectName.setText(investment.projectName + repaymentTypeName);

        TextView textRepaymentTypeName = (TextView) headerView.findViewById(R.id.activity_mine_text_repayment_type_name);
        textRepaymentTypeName.setText(repaymentTypeName);

        TextView textRepaymentPeriod = (TextView) headerView.findViewById(R.id.activity_mine_text_repayment_period);
        textRepaymentPeriod.setText(String.valueOf(investment.repaymentPeriod) + "期");

        // This listener captures the investment argument of this call, so it opens the return
        // plan, with the is-hold flag set, for the record shown when the header was last filled.
        headerView.findViewById(R.id.activity_mine_text_view_return_plan).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(ActivityLianShengFixedLoaningWithInstallmentsDetails.this, ActivityReturnPlan.class);
                intent.putExtra("extra_key_is_hold", true);
                intent.putExtra("extra_key_investment_id", investment.id);
                startActivity(intent);
            }
        });

        TextView textInvestedCapital = (TextView) headerView.findViewById(R.id.activity_mine_text_invested_capital);
        textInvestedCapital.setText(NumberFormatter.formatTwoDecimalsAlt(investment.holdPrincipal) + "元");

        TextView textExpectedRepaymentRate = (TextView) headerView.findViewById(R.id.activity_mine_text_expected_repayment_rate);
        // Rates use formatMaxTwoDecimals with a % suffix, unlike the two-decimal 元 amounts above.
        textExpectedRepaymentRate.setText(NumberFormatter.formatMaxTwoDecimals(investment.actualInterestRate) + "%");

        TextView textInterestRate = (TextView) headerView.findViewById(R.id.activity_mine_text_interest_rate);
        textInterestRate.setText(NumberFormatter.formatMaxTwoDecimals(investment.interestRate) + "%");
        // Each extra-rate row is switched to visible here only when its rate is above zero; no
        // branch in this method hides it again.
        if (investment.continueInvestAwardInterestRate > 0) {
            headerView.findViewById(R.id.id_layout_coupon_rate).setVisibility(View.VISIBLE);
            TextView textAdditionalInterestRate = (TextView) headerView.findViewById(R.id.activity_additional_interest_rate);
            textAdditionalInterestRate.setText(NumberFormatter.formatMaxTwoDecimals(investment.continueInvestAwardInterestRate) + "%");
        }
        if (investment.convertInterestRate > 0) {
            headerView.findViewById(R.id.id_layout_cycle_burst_rate).setVisibility(View.VISIBLE);
            TextView textAdditionalInterestRate = (TextView) headerView.findViewById(R.id.activity_cycle_burst_rate);
            textAdditionalInterestRate.setText(NumberFormatter.formatMaxTwoDecimals(investment.convertInterestRate) + "%");
        }
        if (investment.bonusRate > 0) {
            headerView.findViewById(R.id.id_layout_bonus_rate).setVisibility(View.VISIBLE);
            TextView textBonus = (TextView) headerView.findViewById(R.id.activity_bonus_rate);
            textBonus.setText(NumberFormatter.formatMaxTwoDecimals(investment.bonusRate) + "%");
        }

        TextView textInvestmentDate = (TextView) headerView.findViewById(R.id.activity_mine_text_investment_date);
        textInvestmentDate.setText(DateUtils.formatDateTime(investment.createdAt, "yyyy-MM-dd HH:mm"));
        // Repayment type 3 together with source type 3 shows the system-reinvestment line; every
        // other combination hides it.
        if (investment.repaymentType == 3 && investment.sourceType == 3) {
            headerView.findViewById(R.id.activity_mine_cycle_burst).setVisibility(View.VISIBLE);
            TextView textAdditionalInfoCycleBurst = (TextView) headerView.findViewById(R.id.activity_text_additional_info_cycle_burst);
            textAdditionalInfoCycleBurst.setText("系统复投出借");
        } else {
            headerView.findViewById(R.id.activity_mine_cycle_burst).setVisibility(View.GONE);
        }
        // Repayment type 3 replaces the total-expected-repayment block with the per-period project
        // block and its agreement link; other types show the reinvestment strategy text instead.
        if (investment.repaymentType == 3) {
            headerView.findViewById(R.id.activity_mine_layout_total_expected_repayment).setVisibility(View.GONE);
            headerView.findViewById(R.id.activity_mrcf_layout_project).setVisibility(View.VISIBLE);
            TextView textProjectInvestment = (TextView) headerView.findViewById(R.id.activity_text_project_investment);
            textProjectInvestment.setText("每期" + MaturityActionLookup.describe(investment.continueInvestType));
            headerView.findViewById(R.id.activity_layout_project_agreement).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showAgreement(ActivityLianShengFixedLoaningWithInstallmentsDetails.this);
                }
            });
            // The limit row appears only for continueInvestType 1 with a positive limit amount,
            // filled through the mine_layout_investment_date_amount format string.
            if (investment.continueInvestType == 1 && investment.continueInvestLimitAmount > 0) {
                headerView.findViewById(R.id.id_layout_investment_date_amount).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.id_layout_investment_date_amount)).setText(getString(R.string.mine_layout_investment_date_amount, NumberFormatter.formatDefault(investment.continueInvestLimitAmount)));
            } else {
                headerView.findViewById(R.id.id_layout_investment_date_amount).setVisibility(View.GONE);
            }
        } else {
            headerView.findViewById(R.id.activity_mine_layout_total_expected_repayment).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.activity_mrcf_layout_project).setVisibility(View.GONE);
            TextView textReinvestmentStrategy = (TextView) headerView.findViewById(R.id.activity_mine_text_reinvestment_strategy);
            textReinvestmentStrategy.setText(MaturityActionLookup.describe(investment.continueInvestType));
        }
    }

    /**
     * Shows the agreement dialog directly from agreementBody when it is cached, and otherwise only
     * after fetching the agreement list. Only the first item's trimmed body is used. A body that
     * trims to empty is cached as empty, so the next tap fetches again.
     */
    public final void showAgreement(final Context context) {
        if (!TextUtils.isEmpty(agreementBody)) {
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialogView = DialogManager.getInstance().showWithOptions(context, R.layout.dialog_mrcf_agreement, options);
            TextView textAgreement = (TextView) dialogView.findViewById(R.id.id_remark);
            textAgreement.setText(HtmlUtils.fromHtmlSpanned(agreementBody));
        }else {
            GetAgreementListRequest listRequest = new GetAgreementListRequest("FuTouGuiZeShuoMing");
            DialogManager.showDefaultLoading(context);
            // An empty or missing item list returns without showing any dialog.
            ApiClient.getInstance(context).sendQuiet(context, listRequest, GetAgreementListResponse.class, (response, capturedResponseHeaders) -> {
                if (!ApiClient.checkResponse(context, response, null, true)) {
                    return;
                }
                if (response.data == null || response.data.items == null || response.data.items.isEmpty()) {
                    return;
                }

                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                View dialogView = DialogManager.getInstance().showWithOptions(context, R.layout.dialog_mrcf_agreement, options);
                agreementBody = response.data.items.get(0).body.trim();
                TextView textAgreement = (TextView) dialogView.findViewById(R.id.id_remark);
                textAgreement.setText(HtmlUtils.fromHtmlSpanned(response.data.items.get(0).body.trim()));
            }, error -> {
                DialogManager.resetLoading();
                AppToast.showResText(R.string.error_internet);
            });
        }
    }

    @Override public String getPageName() {
        return "出借中详情";
    }

    /**
     * Adapter callback for a contract tap. It fetches the contract list for that row's
     * loanInvestmentId with type 1, and stores the result in contracts and calls showContracts
     * only when the inherited pageNo is 1.
     */
    @Override public void onContractClick(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView projectInvestmentDetailView, int position) {
        DialogManager.showDefaultLoading(context);
        GetContactListRequest request = new GetContactListRequest();
        request.investId = projectInvestmentDetailView.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(context).send(this, request, GetContactListResponse.class, (response, capturedResponseHeaders) -> {
            // Skips all UI work once the activity is finishing or destroyed.
            if (isFinishingOrDestroyed()) {
                return;
            }
            DialogManager.resetLoading();
            if (!ApiClient.checkResponse(ActivityLianShengFixedLoaningWithInstallmentsDetails.this, response, null, false)) {
                return;
            }
            if (pageNo == 1) {
                contracts = response.contracts;
                showContracts();
            }
        });
    }
}
