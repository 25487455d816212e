/*
 * Shows one holding's details and its list of matched loans. initViews binds views, reads the
 * investment id from the intent, sets up the list with a header and starts the first load.
 * loadRecords requests the investment record with its loans for a page. The response fills the
 * header through fillDetails on page one and replaces or appends the adapter's items, or hides the
 * list when no loans come back. projectInvestment holds the last record received and is read by
 * the click handler, so the loan-interest dialog does nothing until a load has succeeded. Tapping
 * a contract in a row fetches its contracts through onContractClick.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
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
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import java.util.Collections;

public class ActivityLianShengHoldRecastDetails extends ActivityLianShengBase implements
  AdapterProjectHolderDetail.ContractClickListener {

  @BindView(R.id.text_award_rate) public TextView mTextAwardRate;
  @BindView(R.id.text_rate) public TextView mTextRate;
  @BindView(R.id.text_principal) public TextView mTextPrincipal;
  @BindView(R.id.text_hold_time) public TextView mTextHoldTime;
  @BindView(R.id.text_loan_time) public TextView mTextLoanTime;
  @BindView(R.id.text_matching_principal) public TextView mTextMatchingPrincipal;
  @BindView(R.id.text_total_income) public TextView mTextTotalIncome;
  @BindView(R.id.text_redeem_money) public TextView mTextRedeemMoney;
  @BindView(R.id.text_balance) public TextView mTextBalance;
  @BindView(R.id.text_project_name) public TextView mTextProjectName;
  @BindView(R.id.text_locked_time) public TextView mTextLockedTime;
  @BindView(R.id.text_lock_date) public TextView mTextLockDate;
  /**
   * Adapter for the loan rows; created in initViews, switched by isNow through setCompact, and
   * replaced or appended to by each load.
   */
  public AdapterProjectHolderDetail adapter8;

  /**
   * Copied from the latest non-empty response and passed to the adapter's setCompact.
   */
  public boolean isNow;
  public View headerView;//新增头部视图

  /**
   * Read from the intent extra "id" (0 when absent), sent as the request id on every page and
   * passed to the rate history screen.
   */
  public long investmentId = 0;//第一次进入从外部传入，加载更多就带入

  /**
   * Last record received, or null when the response list was empty; fillDetails and the
   * loan-interest dialog read it.
   */
  public MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only sets the layout; view binding and loading are done in initViews.
    setContentView(R.layout.activity_exclusive_hold_detail);
  }

  @Override
  public void loadPage(final int page) {
    // Delegates to loadRecords with the shared pageSize.
    loadRecords(page, pageSize);
  }

  public final void loadRecords(final int page, final int pageSize) {
    // Page -1 is sent as page 1, but the loading dialog below is shown only for an explicit 1:
    // loadPage(-1) requests page 1 with no spinner, while loadPage(1) shows it.
    final int currentPage = ((page == -1) ? 1 : page);

    MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
    request.setPageno(currentPage);
    request.setPagesize(pageSize);
    request.id = investmentId;
    // Includes "Loan" in the request; the handler below depends on the returned record's loans
    // list.
    request.includes = Collections.singletonList("Loan");
    request.quitType = 1;

    if (page == 1) {
      DialogManager.showDefaultLoading(this);
    }

    ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, headers) -> {
        // Drops the response if the activity is going away, before any view is touched.
        if (isFinishingOrDestroyed()) return;
        DialogManager.resetLoading();
        listView.onRefreshComplete();
        // The last argument is true when either the stored page or the requested page is 1. The
        // spinner and refresh state are already reset, so a failed check leaves no loading UI
        // behind.
        if (!ApiClient.checkResponse(getContext2(), response, null, (ActivityLianShengHoldRecastDetails.this.currentPage == 1 || page == 1))) return;
        // Only the first record of the response list is used.
        projectInvestment = ListUtil.getFirst(response.projectInvestmentRecords);
        // 正常投资详情
        if (projectInvestment == null || ListUtil.isEmpty(projectInvestment.loans)) {
          // Empty first page: show whatever header data exists (fillDetails ignores null) and hide
          // the list and header. An empty later page only shows a toast and keeps the earlier
          // items.
          if (currentPage == 1) {
            ActivityLianShengHoldRecastDetails.this.currentPage = 1;
            fillDetails(projectInvestment);
            listView.setVisibility(View.GONE);
            listView.getRefreshableView().setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            boolean isEmptyViewStub = findViewById(R.id.list_empty_view) instanceof ViewStub;
          } else {
            AppToast.showResText(R.string.nothing_to_load);
          }
          // Both empty cases end here without touching the adapter.
          updateLoadState(0, 0);
          return;
        }
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);

        headerView.setVisibility(View.VISIBLE);
        // The stored page advances only after a non-empty response, so a failed or empty later
        // page leaves it unchanged.
        ActivityLianShengHoldRecastDetails.this.currentPage = currentPage;
        isNow = projectInvestment.isNow;
        adapter8.setCompact(isNow);
        if (currentPage == 1) {
          if (!(findViewById(R.id.list_empty_view) instanceof ViewStub)) {//models和loans都不能为空，才能拿viewStub
            findViewById(R.id.list_empty_view).setVisibility(View.GONE);//不为空，就隐藏了list_empty_view
          }
          fillDetails(projectInvestment);
          // Page 1 replaces the adapter's items and later pages append; notifyDataSetChanged below
          // refreshes the list in both cases.
          adapter8.setItems(projectInvestment.loans);
        } else {
          adapter8.addItems(projectInvestment.loans);
        }
        adapter8.notifyDataSetChanged();
    }, errorListener);
  }

  @Override
  public void initViews() {
    super.initViews();
    // Must run before any @BindView field is used, including by fillDetails in the load handler.
    ButterKnife.bind(this);

    setTitleText("详情");
    setupBackButton();
    // Read before the loadRecords call below, which sends this id.
    investmentId = getIntent().getLongExtra("id", 0);

    adapter8 = new AdapterProjectHolderDetail();
    // The header is inflated without a parent and added to the list hidden; the load handler shows
    // it only when loans are returned.
    headerView = View.inflate(getContext2(), R.layout.include_normal_header, null);

    listView.setAdapter(adapter8);
    listView.getRefreshableView().setDividerHeight(AppUtils.dpToPx(1f, this));
    listView.addHeaderView(headerView);
    headerView.setVisibility(View.GONE);

    // The first load uses the stored currentPage; the loading dialog appears only if that value is
    // exactly 1.
    loadRecords(currentPage, pageSize);
    adapter8.setContractListener(this);
    // Pull events are accepted but ignored.
    listView.setOnPullEventListener((refreshView, state, direction) -> {
    });
  }

  /**
   * The two info rows share one dialog layout and title and differ only in content text. The
   * award-rate row opens a screen instead of a dialog, and the loan row depends on loaded data.
   */
  @OnClick({R.id.layout_matching_item, R.id.layout_total_income_item, R.id.layout_award_rate_item, R.id.layout_loan_item})
  public void onActionClick(View view) {
    DialogManager dialogManager;
    DialogManager.DialogOptions options;
    View contentView;
    switch (view.getId()) {
      case R.id.layout_matching_item:
        dialogManager = DialogManager.getInstance();
        options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setConfirmText("我知道了");
        contentView = dialogManager.showWithOptions(view.getContext(), R.layout.dialog_withdraw, options);
        ((TextView) contentView.findViewById(R.id.content)).setText(R.string.how_to_match);
        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.invest_matching_tip);
        break;
      case R.id.layout_total_income_item:
        dialogManager = DialogManager.getInstance();
        options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setConfirmText("我知道了");
        contentView = dialogManager.showWithOptions(view.getContext(), R.layout.dialog_withdraw, options);
        ((TextView) contentView.findViewById(R.id.content)).setText(R.string.how_to_total_income);
        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.invest_matching_tip);
        break;
      case R.id.layout_award_rate_item: {//查看历史加息纪录
        // Passes investmentId under "id" and starts the history screen from the clicked view's
        // context.
        Intent intent = new Intent(view.getContext(), ActivityRateHistoryList.class);
        intent.putExtra("id", investmentId);
        view.getContext().startActivity(intent);
        break;
      }
      case R.id.layout_loan_item: {
        // No record loaded yet, so there is nothing to show and the click is ignored.
        if (projectInvestment == null) {
          return;
        }
        dialogManager = DialogManager.getInstance();
        options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setConfirmText("我知道了");
        View layout = dialogManager.showWithOptions(this, R.layout.dialog_project_interest, options);
        TextView interestText = (TextView) layout.findViewById(R.id.project_interest_text);
        // Shows the amount in the default number format followed by a "元" suffix sized to
        // R.dimen.font_normal.
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendText(NumberFormatter.formatDefault(projectInvestment == null ? 0 : projectInvestment.projectInterest));
        SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
        spanStyle.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_normal));
        spanBuilder.appendStyled("元", spanStyle);
        interestText.setText(spanBuilder.getText());

        // The conversion row appears only for a positive convertInterest; zero or a negative value
        // hides it.
        if (projectInvestment.convertInterest > 0) {
          layout.findViewById(R.id.layout_convert).setVisibility(View.VISIBLE);
          TextView convertText = (TextView) layout.findViewById(R.id.project_convert_text);
          SpanBuilder convertBuilder = new SpanBuilder();
          convertBuilder.appendText(NumberFormatter.formatDefault(projectInvestment.convertInterest));
          SpanBuilder.SpanStyle convertStyle = new SpanBuilder.SpanStyle();
          convertStyle.setSize(view.getResources().getDimensionPixelSize(R.dimen.font_normal));
          convertBuilder.appendStyled("元", convertStyle);
          convertText.setText(convertBuilder.getText());
        } else {
          layout.findViewById(R.id.layout_convert).setVisibility(View.GONE);
        }
        break;
      }
    }
  }

  public final void fillDetails(MyProjectInvestmentRecordsResponse.ProjectInvestment projectModel) {
    // Null leaves all views as they were; loadRecords relies on this when an empty first page has
    // no record.
    if(projectModel==null){
      return;
    }
    mTextProjectName.setText(projectModel.projectName);//项目名称
    mTextLoanTime.setText(DateUtils.formatDateTime(projectModel.createdAt, "yyyy-MM-dd HH:mm"));//出借时间
    // %d needs an integral lockPeriod, so 30 gives "30天". The amounts below use
    // formatTwoDecimalsAlt with a "元" suffix.
    mTextLockedTime.setText(String.format("%d天", projectModel.lockPeriod));//锁定期
    mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectModel.holdPrincipal)));//持有本金
    mTextMatchingPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectModel.matchingAmount)));//出借匹配
    mTextTotalIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectModel.interest))); //累计盈利
    mTextRedeemMoney.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectModel.redeemdInterest)));//已赎回金额
    mTextBalance.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectModel.holdInterest)));//待赎回金额
    mTextLockDate.setText(DateUtils.formatDateTimeToDate(projectModel.dueDate));
    // With no principal held, the rate shows "--" and the hold-days field is not updated, so it
    // keeps its previous text.
    if (projectModel.holdPrincipal == 0) {
      mTextRate.setText("--");//预期年收益率
    } else {
      mTextHoldTime.setText(String.format("%d天", projectModel.interestDays));
      mTextRate.setText(NumberFormatter.formatOptionalDecimals(projectModel.interestRate) + "%");
    }
  }

  @Override
  public void onContractClick(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView parent, int position) {
    // Requests the contracts of the tapped row's loan investment with type 1; position is not
    // used.
    DialogManager.showDefaultLoading(context);
    GetContactListRequest contractListRequest = new GetContactListRequest();
    contractListRequest.investId = parent.loanInvestmentId;
    contractListRequest.type = 1;
    ApiClient.getInstance(context).send(ActivityLianShengHoldRecastDetails.this,
      contractListRequest, GetContactListResponse.class, (response, headers) -> {
          if (isFinishingOrDestroyed()) {
            return;
          }
          // The loading dialog is reset before the response is checked.
          DialogManager.resetLoading();
          if (!ApiClient.checkResponse(ActivityLianShengHoldRecastDetails.this, response, null, false)) {
            return;
          }
          // Contracts are stored and shown only when pageNo is 1; otherwise the response is
          // dropped once the dialog is cleared.
          if (pageNo == 1) {
            contracts = response.contracts;
            showContracts();
          }
      });
  }

  @Override
  public String getPageName() {
    // Fixed page label returned for this screen.
    return "4.5.1.2.2持有中详情";
  }
}
