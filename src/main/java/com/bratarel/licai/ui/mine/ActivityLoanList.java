/*
 * Shows a paged list of loan items in a pull-to-refresh list. Each request carries the loan id
 * from the launching intent when it is non-zero. initViews reads the extras, hides the header,
 * installs the adapter and fetches the first page. loadPage, which the pull-list base calls,
 * re-enters loadLoans, whose callback replaces or appends adapter items or swaps the list for an
 * empty-state view. currentPage is shared with the base class and moves only when a page with data
 * arrives. Tapping a contract inside an item calls back into onContractClick, which fetches the
 * contract list for that investment.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.fep.message.protocol.LoansRequest;
import com.bratarel.licai.fep.message.protocol.LoansResponse;
import com.bratarel.licai.ui.adapter.AdapterProjectHolderDetail;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.ListUtil;

public class ActivityLoanList extends ActivityLianShengBase implements AdapterProjectHolderDetail.ContractClickListener {
    public AdapterProjectHolderDetail adapter;
    public long loanId;
    public boolean showHeader;
    public int quitType;
    public LoansResponse loansResponse;

    @Override public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitleText("借款标的");
        setupBackButton();

        // An absent "id" extra gives 0, which loadLoans treats as no id, leaving request.id unset.
        loanId = getIntent().getLongExtra("id", 0);
        quitType = getIntent().getIntExtra("quitType", 0);

        View headerView = findViewById(R.id.layout_header);
        headerView.setVisibility(View.GONE);

        // The page size is fixed at 20 before the first load, and loadPage reuses this value for
        // every later page.
        pageSize = 20;
        adapter = new AdapterProjectHolderDetail();
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(AppUtils.dpToPx(12.0F, this));
        // Starts from whatever currentPage holds; loadLoans maps -1 to page 1.
        loadLoans(currentPage, pageSize);
        adapter.setContractListener(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_list);
    }

    @Override public void loadPage(int pageNo) {
        loadLoans(pageNo, pageSize);
    }

    public final void loadLoans(int pageNo, int pageSize) {
        // -1 stands for the first page
        int pageIndex = pageNo;
        // Example: loadLoans(-1, 20) requests page 1, but it shows no loading dialog, because the
        // dialog test below uses the raw pageNo rather than pageIndex.
        if (pageIndex == -1) {
            pageIndex = 1;
        }
        LoansRequest request =
                new LoansRequest();
        request.setPageno(pageIndex);
        request.setPagesize(pageSize);
        if (loanId != 0) {
            request.id = loanId;
        }
        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }
        // no is the normalized page number captured for the callback; it, not pageNo, decides
        // between replacing and appending.
        final int no = pageIndex;
        ApiClient.getInstance(getContext2())
                .send(ActivityLoanList.this, request, LoansResponse.class, (response, headers) -> {
                    // Drops the response if the activity is already closing, so no view is touched
                    // after teardown.
                    if (isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();

                    if (ApiClient.checkResponse(getContext2(), response, null,
                            currentPage == 1 || pageNo == 1)) {
                        loansResponse = response;
                        if (loansResponse != null && !ListUtil.isEmpty(loansResponse.loans)) {
                            listView.setVisibility(View.VISIBLE);
                            (
                                    listView.getRefreshableView()).setVisibility(View.VISIBLE);
                            // currentPage advances only when the page held loans; an empty page
                            // leaves it as it was.
                            currentPage = no;
                            adapter.setCompact(showHeader);
                            if (no == 1) {
                                // Once the empty-state stub has been inflated, the id no longer
                                // resolves to a ViewStub, so an earlier empty view is hidden
                                // before a fresh first page is shown.
                                if (!(findViewById(R.id.stub_empty) instanceof ViewStub)) {
                                    findViewById(R.id.stub_empty).setVisibility(View.GONE);
                                }
                                adapter.setItems(loansResponse.loans);
                            } else {
                                adapter.addItems(loansResponse.loans);
                            }
                            adapter.notifyDataSetChanged();
                            // Passes the running item count and the server's total row count so
                            // the base can compare them, e.g. 40 shown out of 45.
                            updateRefreshMode(adapter.getCount(), loansResponse.totalrows, false);
                        } else {
                            // An empty first page replaces the list with the empty-state view,
                            // while an empty later page keeps the existing items and only shows a
                            // toast.
                            if (no == 1) {
                                currentPage = 1;
                                listView.setVisibility(View.GONE);
                                listView.getRefreshableView().setVisibility(View.GONE);
                                if (findViewById(R.id.stub_empty) instanceof ViewStub) {
                                    ViewStub stub = (ViewStub) findViewById(R.id.stub_empty);
                                    // Inflating removes the stub from the hierarchy, so this
                                    // branch runs at most once and later empty first pages take
                                    // the else branch.
                                    stub.inflate();
                                    TextView nullDataHint = (TextView) findViewById(R.id.null_data_and_net_exception_hint_text);
                                    nullDataHint.setText("暂时没有符合条件的记录");
                                } else {
                                    findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                                }
                            } else {
                                AppToast.showResText(R.string.no_net);
                            }
                            updateLoadState(0, 0);
                        }
                    }
                }, errorListener);
    }


    @Override public String getPageName() {
        return "借款标的";
    }


    @Override public void onContractClick(Context ctx, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView investmentDetail, int quitType) {
        DialogManager.showDefaultLoading(ctx);
        // Asks for contracts of type 1 that belong to the clicked item's loanInvestmentId.
        GetContactListRequest request = new GetContactListRequest();
        request.investId = investmentDetail.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(ctx).send(this, request, GetContactListResponse.class, (response, headers) -> {
            if (ActivityLoanList.this.isFinishingOrDestroyed()) return;
            DialogManager.resetLoading();
            // A failed check ends the callback, with the loading dialog already dismissed.
            if (!ApiClient.checkResponse(ActivityLoanList.this, response, null, false)) return;
            if (pageNo == 1) {
                contracts = response.contracts;
                showContracts();
            }
        });
    }


}
