/*
 * Shows the holding details of one investment. initViews sets up the list and requests records;
 * loadRecords sends the request for investmentId and, on each reply, fills the ButterKnife-bound
 * fields through showInvestment. It then puts the record's loans into the adapter, replacing them
 * on page 1 and appending them on later pages. Taps on the bound info rows go through
 * onActionClick to two tip dialogs or the rate history screen, and contract taps from the adapter
 * return through onContractClick. ButterKnife.bind in initViews has to run before showInvestment
 * writes to the bound fields.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bratarel.licai.ui.adapter.AdapterProjectHolderDetail;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.AppUtils;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.AppToast;
import app.util.DateUtils;

import java.util.Collections;

/**
 * 4.5.1.2.2持有中详情
 */
public class ActivityLianShengHoldNormalDetails extends ActivityLianShengBase implements AdapterProjectHolderDetail.ContractClickListener {

    /**
     * Loan-row adapter; it reports contract taps back through onContractClick.
     */
    public AdapterProjectHolderDetail adapter;

    /**
     * Read from the "id" intent extra, 0 when the extra is absent; it is sent with the records
     * requests and passed to the rate history screen.
     */
    public long investmentId;

    /**
     * Like the other bound views, this field is set by ButterKnife.bind in initViews and written
     * only by showInvestment.
     */
    @BindView(R.id.id_text_project_name)
    public TextView mTextProjectName;

    @BindView(R.id.id_text_loan_time)
    public TextView mTextLoanTime;

    @BindView(R.id.id_text_locked_time)
    public TextView mTextLockedTime;

    @BindView(R.id.id_text_principal)
    public TextView mTextPrincipal;

    @BindView(R.id.id_text_total_income)
    public TextView mTextTotalIncome;

    @BindView(R.id.id_text_hold_time)
    public TextView mTextHoldTime;

    @BindView(R.id.id_text_rate)
    public TextView mTextRate;

    @BindView(R.id.id_text_award_rate)
    public TextView mTextAwardRate;

    @BindView(R.id.id_text_rate_start_date)
    public TextView mTextRateStartDate;

    @BindView(R.id.id_text_locked_time_1)
    public TextView mTextLockedTime1;

    @BindView(R.id.id_text_rate_end_date)
    public TextView mTextRateEndDate;

    @BindView(R.id.id_text_quit_date)
    public TextView mTextQuitDate;

    @BindView(R.id.id_text_quit_type)
    public TextView mTextQuitType;

    /**
     * Row that holds mTextQuitType; it is hidden unless sourceType is 2 or 3.
     */
    @BindView(R.id.id_layout_recast_type)
    public LinearLayout mLayoutRecastType;

    @BindView(R.id.id_text_matching_principal)
    public TextView mTextMatchingPrincipal;

    /**
     * Copied from the latest record that has loans and passed to adapter.setCompact.
     */
    public boolean isNow;

    /**
     * Both tip dialogs share the dialog_holding_pay layout and differ only in their content
     * string. The award rate row opens the rate history for this investment.
     */
    @OnClick({R.id.layout_matching_item, R.id.layout_total_income_item, R.id.layout_award_rate_item})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.layout_total_income_item:
                DialogManager.DialogOptions incomeOptions = new DialogManager.DialogOptions();
                incomeOptions.setShowCancel(true);
                incomeOptions.setConfirmText("我知道了");
                View dialogViewIncome = DialogManager.getInstance().showWithOptions(view.getContext(), R.layout.dialog_holding_pay, incomeOptions);
                ((TextView) dialogViewIncome.findViewById(R.id.content)).setText(R.string.text_expected_income);
                ((TextView) dialogViewIncome.findViewById(R.id.title)).setText(R.string.dialog_tip_title);
                break;
            case R.id.layout_matching_item:
                DialogManager.DialogOptions rateOptions = new DialogManager.DialogOptions();
                rateOptions.setShowCancel(true);
                rateOptions.setConfirmText("我知道了");
                View dialogViewRate = DialogManager.getInstance().showWithOptions(view.getContext(), R.layout.dialog_holding_pay, rateOptions);
                ((TextView) dialogViewRate.findViewById(R.id.content)).setText(R.string.text_rate);
                ((TextView) dialogViewRate.findViewById(R.id.title)).setText(R.string.dialog_tip_title);
                break;
            // Passes investmentId under the "id" extra, the same key this activity reads its own
            // id from.
            case R.id.layout_award_rate_item:
                Intent intent = new Intent(view.getContext(), ActivityRateHistoryList.class);
                intent.putExtra("id", investmentId);
                view.getContext().startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Binds the views first, then sets up the adapter with 8dp dividers and requests the inherited
     * currentPage. There is no header view here; the record's fields are bound views in the
     * layout.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitleText("详情");
        setupBackButton();
        Intent intent = getIntent();
        investmentId = intent.getLongExtra("id", 0);
        adapter = new AdapterProjectHolderDetail();
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(AppUtils.dpToPx(8.0f, this));
        loadRecords(currentPage, pageSize);
        adapter.setContractListener(this);
        listView.setOnPullEventListener((refreshView, state, direction) -> {
        });
    }

    /**
     * Sets the layout that holds the bound views, the list and the error page.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_hold_normal_full_date);
    }

    /**
     * Paging hook that forwards to loadRecords with the inherited pageSize.
     */
    @Override public void loadPage(int pageno) {
        loadRecords(pageno, pageSize);
    }

    /**
     * Same request as the installment screen: page -1 becomes 1, the loading dialog appears only
     * for a literal 1, loans are included and quitType is 2. The record is kept in a local
     * variable here, not in a field.
     */
    public final void loadRecords(int pageNo, int pageSize) {
        final int currentPageNo = pageNo == -1 ? 1 : pageNo;
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(currentPageNo);
        request.setPagesize(pageSize);
        request.id = investmentId;
        request.includes = Collections.singletonList("Loan");
        request.quitType = 2;

        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }

        ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, capturedResponseHeaders) -> {
            if (isFinishingOrDestroyed()) {
                return;
            }

            DialogManager.resetLoading();
            listView.onRefreshComplete();
            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || pageNo == 1)) {
                return;
            }
            MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment = ListUtil.getFirst(response.projectInvestmentRecords);
            // A missing record, or no loans, on page 1 still fills the bound fields but hides the
            // list completely. On later pages a toast reports that there are no more records, and
            // updateLoadState(0, 0) follows in both cases.
            if (projectInvestment == null || ListUtil.isEmpty(projectInvestment.loans)) {
                if (currentPageNo == 1) {
                    currentPage = 1;
                    showInvestment(projectInvestment);
                    listView.setVisibility(View.GONE);
                    listView.getRefreshableView().setVisibility(View.GONE);
                    boolean errorPageIsStub = findViewById(R.id.viewstub_error_page) instanceof ViewStub;

                } else {
                    AppToast.showResText(R.string.no_more_records);
                }
                updateLoadState(0, 0);
                return;
            }

            listView.setVisibility(View.VISIBLE);
            listView.getRefreshableView().setVisibility(View.VISIBLE);

            // currentPage only advances when a page with loans arrives.
            currentPage = currentPageNo;
            isNow = projectInvestment.isNow;
            adapter.setCompact(isNow);
            // Page 1 hides an error page that is no longer the ViewStub itself, refills the fields
            // and replaces the rows; later pages append.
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
     * Writes one record into the bound views; a null record leaves them as they are.
     */
    public final void showInvestment(MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment) {
        if (projectInvestment == null) {
            return;
        }

        mTextProjectName.setText(projectInvestment.projectName);

        mTextLoanTime.setText(DateUtils.formatDateTime(projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));

        mTextLockedTime.setText(String.format("%d天", projectInvestment.lockPeriod));

        mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestment.holdPrincipal)));

        mTextMatchingPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestment.matchingAmount)));

        // sourceType 2 and 3 each show the recast row with their own label; any other value hides
        // the row and leaves the quit-type text unset.
        if (projectInvestment.sourceType == 2) {
            mTextQuitType.setText("系统转投");
            mLayoutRecastType.setVisibility(View.VISIBLE);
        } else if (projectInvestment.sourceType == 3) {
            mTextQuitType.setText("系统自动出借");
            mLayoutRecastType.setVisibility(View.VISIBLE);
        } else {
            mLayoutRecastType.setVisibility(View.GONE);
        }

        mTextTotalIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestment.interest)));

        // When holdPrincipal is 0 the rate reads "--" and mTextHoldTime is not written, so it
        // keeps its previous text. Otherwise the hold days are shown, and the rate is formatted
        // with formatOptionalDecimals.
        if (projectInvestment.holdPrincipal == 0) {
            mTextRate.setText("--");
        } else {
            mTextHoldTime.setText(String.format("%d天", projectInvestment.interestDays));

            mTextRate.setText(NumberFormatter.formatOptionalDecimals(projectInvestment.interestRate) + "%");

        }

        mTextRateStartDate.setText(DateUtils.formatDateTimeToDate(projectInvestment.valueDate));

        // The second lock-period field uses %s, so the value appears in its default string form
        // after 满.
        mTextLockedTime1.setText(String.format("满%s天", projectInvestment.lockPeriod));

        mTextRateEndDate.setText(DateUtils.formatDateTimeToDate(projectInvestment.valueDateEnd));

        mTextQuitDate.setText(DateUtils.formatDateTimeToDate(projectInvestment.dueDate));
    }

    @Override public String getPageName() {
        return "4.5.1.2.2持有中详情";
    }

    /**
     * Contract tap: fetches the contract list for the row's loanInvestmentId with type 1, and
     * stores and shows the contracts only when the inherited pageNo is 1.
     */
    @Override public void onContractClick(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView projectInvestmentDetailView, int position) {
        DialogManager.showDefaultLoading(context);
        GetContactListRequest request = new GetContactListRequest();
        request.investId = projectInvestmentDetailView.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(context).send(this, request, GetContactListResponse.class, (response, capturedResponseHeaders) -> {
            if (isFinishingOrDestroyed()) {
                return;
            }
            DialogManager.resetLoading();
            if (!ApiClient.checkResponse(ActivityLianShengHoldNormalDetails.this, response, null, false)) {
                return;
            }
            if (pageNo == 1) {
                contracts = response.contracts;
                showContracts();
            }
        });
    }
}
