/*
 * Shows the current user's lent-out records for the project id passed in the intent, under a
 * header of summed amounts. initViews builds the header from its own layout, adds it to the list,
 * and asks for the first page through fetchRecords; loadPage asks for later pages. Each successful
 * response first refreshes the four header totals and then fills the list. Page 1 replaces the
 * adapter items and later pages append them. An empty first page hides the list and shows a tip.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterLianShengRecastLoanRecord;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.Collections;

public class ActivityLianShengRecastLoanRecord extends Activity_PullList_base {
  public AdapterLianShengRecastLoanRecord adapter10;

  public long projectId;

  /**
   * Header text views, looked up in initViews and written on every successful response; they are
   * never reset when a load fails.
   */
  public TextView totalAmountText, unlockedPrincipalText, lockedPrincipalText, totalHoldInterestText;

  @Override
  public void initViews() {
    super.initViews();
    adapter10 = new AdapterLianShengRecastLoanRecord();
    projectId = this.getIntent().getLongExtra("projectId", 0);
    // The header is inflated with no parent, so it takes no layout params from the list until it
    // is added below.
    View headerView = LayoutInflater.from(this).inflate(R.layout.header_lian_sheng_repricable_loan, null);
    totalAmountText = (TextView) headerView.findViewById(R.id.tv_total_amount);
    totalAmountText.setTypeface(TypefaceCache.getDefaultTypeface(this.getContext2()));
    unlockedPrincipalText = (TextView) headerView.findViewById(R.id.tv_unlocked_principal);
    lockedPrincipalText = (TextView) headerView.findViewById(R.id.tv_locked_principal);
    totalHoldInterestText = (TextView) headerView.findViewById(R.id.tv_total_hold_interest);

    unlockedPrincipalText.setTypeface(TypefaceCache.getDefaultTypeface(this.getContext2()));
    lockedPrincipalText.setTypeface(TypefaceCache.getDefaultTypeface(this.getContext2()));
    totalHoldInterestText.setTypeface(TypefaceCache.getDefaultTypeface(this.getContext2()));


    listView.setAdapter(adapter10);
    // The header belongs to the list view and not to adapter10, so adapter10.getCount() below
    // counts only records.
    listView.addHeaderView(headerView);
    // Fixed at 20 rows per page before the first fetch; loadPage reuses it.
    pageSize = 20;
    fetchRecords(currentPage, pageSize);
  }


  public final void fetchRecords(int page, int pagesize) {
    // page -1 loads the first page
    int target = page == -1 ? 1 : page;
    // Copied into a final local so the callback can compare and store the page that was actually
    // requested.
    final int current = target;

    MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
    request.setPageno(target);
    request.setPagesize(pagesize);
    // Unlike the details screen, this request filters by projectId, not parentId, and adds an
    // includes entry.
    request.projectId = projectId;
    request.status = 0;
    request.quitType = 1;
    request.includes = Collections.singletonList("QuerySum");
    // Only an explicit page 1 shows the loader; -1 also loads page 1 but without it.
    if (page == 1) {
      DialogManager.showDefaultLoading(this);
    }
    ApiClient.getInstance(this.getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, requestParams) -> {
      if (ActivityLianShengRecastLoanRecord.this.isFinishingOrDestroyed()) {
        return;
      }
      DialogManager.dismissLoading(this);
      listView.onRefreshComplete();

      // On failure, a pending -1 becomes 1 and neither the header nor the list changes.
      if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || page == 1)) {
        if (currentPage == -1) {
          currentPage = 1;
        }
        return;
      }
      // The totals are written before the emptiness check, so an empty page or a later page still
      // updates the header.
      unlockedPrincipalText.setText(NumberFormatter.formatDefault(response.unLockedPrincipal));
      lockedPrincipalText.setText(NumberFormatter.formatDefault(response.lockedPrincipal));
      totalHoldInterestText.setText(NumberFormatter.formatDefault(response.totalHoldInterest));
      totalAmountText.setText(NumberFormatter.formatDefault(response.totalAmount));

      if (ListUtil.isEmpty(response.projectInvestmentRecords) == false) {
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);
        currentPage = current;
        if (current == 1) {
          if (!(findViewById(R.id.tip_container) instanceof ViewStub)) {
            findViewById(R.id.tip_container).setVisibility(View.GONE);
          }
          adapter10.setItems(response.projectInvestmentRecords);
        } else {
          adapter10.addItems(response.projectInvestmentRecords);
        }
        adapter10.notifyDataSetChanged();

        // Example: after pages 1 and 2 of 20 rows each, the count is 40, and it is compared with
        // totalrows from the server.
        updateLoadState(adapter10.getCount(), response.totalrows);
      } else {
        if (current == 1) {
          // With no records, currentPage is forced to 1 so the next request starts again from the
          // first page.
          currentPage = 1;
          listView.setVisibility(View.GONE);
          listView.getRefreshableView().setVisibility(View.GONE);
          if ((findViewById(R.id.tip_container) instanceof ViewStub)) {
            ((ViewStub) findViewById(R.id.tip_container)).inflate();
            TextView textview = (TextView) findViewById(R.id.tip);
            textview.setText("暂时没有符合条件的记录");
          } else {
            findViewById(R.id.tip_container).setVisibility(View.VISIBLE);
          }
        } else {
          AppToast.showResText(R.string.no_more_data);
        }
        // Reports nothing loaded; the header totals set above stay visible even though the list
        // itself is hidden.
        updateLoadState(0, 0);

        return;

      }

    }, errorListener);
  }

  @Override
  public void onInit() {
    setContentView(R.layout.activity_lian_sheng_holding_list);
    setTitleText("出借中记录");
    setupBackButton();
  }

  @Override
  public void loadPage(int page) {
    fetchRecords(page, pageSize);
  }
}
