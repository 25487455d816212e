/*
 * Shows a paged pull-to-refresh list of past annualized rates for one investment, reusing the
 * queue screen's layout with its project-use view hidden. The id is read from the intent in
 * initViews before the first request. Loading follows the same pattern as the queue list: page -1
 * means page 1, page 1 replaces the rows and later pages append, and an empty first page swaps the
 * list for an empty view inflated from a ViewStub.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;
import com.bratarel.licai.fep.message.protocol.SearchEarningListRequest;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterRateHistory;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

/**
 * Lists the rate history of one investment; the id passed in the intent is sent as both
 * the project id and the project investment id.
 */
public class ActivityRateHistoryList extends Activity_PullList_base {
  /**
   * Taken from the intent extra "id"; it is 0 when the extra is absent, and that 0 is then sent in
   * every request.
   */
  public long projectId;
  public AdapterRateHistory rateAdapter;
  public View headerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_queue);
    // Set in onCreate, before initViews triggers the first load, so every request asks for 20
    // rows.
    pageSize = 20;
  }

  @Override
  public void initViews() {
    super.initViews();

    setTitleText("历史年化率");
    setupBackButton();

    projectId = getIntent().getLongExtra("id", 0L);
    // The shared layout's project-use view is hidden on this screen.
    findViewById(R.id.tv_project_use).setVisibility(View.GONE);

    rateAdapter = new AdapterRateHistory();
    headerView = View.inflate(getContext2(), R.layout.header_rate_history_list, null);

    listView.addHeaderView(headerView);
    listView.setAdapter(rateAdapter);

    loadHistory(currentPage, pageSize);
  }

  public final void loadHistory(int pageNo, int pageSize) {
    // -1 is sent as page 1, while the loading dialog below appears only when pageNo is exactly 1.
    int reqPageNo = pageNo == -1 ? 1 : pageNo;

    final SearchEarningListRequest payload = new SearchEarningListRequest();
    payload.pageno = reqPageNo;
    payload.pagesize = pageSize;
    payload.projectInvestmentId = projectId;
    payload.projectId = projectId;

    if (pageNo == 1) {
      DialogManager.showDefaultLoading(this);
    }

    ApiClient.getInstance(getContext2()).send(this, payload, GetEarningListResponse.class, (response, headers) -> {
        if (isFinishingOrDestroyed()) return;
        // Refresh completion runs before checkResponse, so the indicator stops even when the
        // response is rejected.
        listView.onRefreshComplete();

        if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || pageNo == 1))
            return;

        if (response.getEarningtList() != null && response.getEarningtList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            listView.getRefreshableView().setVisibility(View.VISIBLE);
            // currentPage advances only on a non-empty page, so an empty later page leaves it
            // unchanged.
            currentPage = reqPageNo;
            if (reqPageNo == 1) {
                if (!(findViewById(R.id.ll_error_or_project_empty) instanceof ViewStub)) {
                    findViewById(R.id.ll_error_or_project_empty).setVisibility(View.GONE);
                }
                rateAdapter.setItems(response.getEarningtList());
            } else {
                rateAdapter.addItems(response.getEarningtList());
            }
            rateAdapter.notifyDataSetChanged();
            // Gives the base class the item count after the replace or append, together with the
            // server's total row count.
            updateLoadState(rateAdapter.getCount(), response.getTotalrows());
        } else {
            if (reqPageNo == 1) {
                currentPage = 1;
                listView.setVisibility(View.GONE);
                listView.getRefreshableView().setVisibility(View.GONE);
                // Inflating the stub puts the real empty view under this id, so the lookup that
                // follows finds it instead of the stub; the no-records message is set only on this
                // first inflation.
                if (findViewById(R.id.ll_error_or_project_empty) instanceof ViewStub) {
                    ViewStub stub = (ViewStub) findViewById(R.id.ll_error_or_project_empty);
                    stub.inflate();
                    findViewById(R.id.ll_error_or_project_empty).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.faq_empty)).setText("暂时没有符合条件的记录");
                } else {
                    // An already inflated empty view is made visible again with whatever message
                    // it already holds.
                    findViewById(R.id.ll_error_or_project_empty).setVisibility(View.VISIBLE);
                }
            } else {
                // An empty later page keeps the existing rows and only shows a no-more toast.
                AppToast.showResText(R.string.tip_no_more);
            }
            updateLoadState(0, 0);
        }
    }, errorListener);
  }

  @Override
  public void loadPage(int page) {
    loadHistory(page, pageSize);
  }

  @Override
  public String getPageName() {
      return "4.5.1.2.3历史年化率";
  }
}
