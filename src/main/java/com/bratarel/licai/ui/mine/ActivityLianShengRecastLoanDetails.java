/*
 * Shows a paged, pull-to-refresh list of investment records that belong to the parent investment
 * id passed in the launching intent. initViews sets up the adapter and asks for the first page,
 * and loadPage asks for later ones; both go through fetchRecords. The fetchRecords callback
 * replaces the adapter's items for page 1 and appends them for later pages, then gives
 * updateLoadState the adapter count and the server total. An empty first page hides the list and
 * shows a tip view instead.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.Adapter_LianSheng_Hold;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.ListUtil;

public class ActivityLianShengRecastLoanDetails extends Activity_PullList_base {
  public Adapter_LianSheng_Hold adapter9;
  public long investmentId;

  @Override
  public void initViews() {
    super.initViews();
    adapter9 = new Adapter_LianSheng_Hold();
    // Defaults to 0 when the extra is absent; the value is sent as parentId on every request.
    investmentId = this.getIntent().getLongExtra("extra_key_investment_id", 0L);
    listView.setAdapter(adapter9);
    pageSize = 20;
    fetchRecords(currentPage, pageSize);
  }

  public final void fetchRecords(int page, int pagesize) {
    // page -1 loads the first page
    int target = page == -1 ? 1 : page;
    // currentPage moves to this value only after a non-empty response, so a later page that fails
    // or comes back empty keeps the earlier page number.
    final int current = target;

    MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
    request.setPageno(target);
    request.setPagesize(pagesize);
    request.status = 0;
    request.quitType = 1;
    request.parentId = investmentId;
    // Only an explicit page 1 shows the blocking loader; a -1 request also loads page 1 but shows
    // no loader.
    if (page == 1) {
      DialogManager.showDefaultLoading(this);
    }
    ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, requestParams) -> {
      // Once the activity is finishing or destroyed, the response is dropped and no views are
      // touched.
      if (ActivityLianShengRecastLoanDetails.this.isFinishingOrDestroyed()) {
        return;
      }
      DialogManager.dismissLoading(this);
      listView.onRefreshComplete();
      if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || page == 1)) {
        // On a failed response a pending -1 becomes 1, and the list keeps what it already shows.
        if (currentPage == -1) {
          currentPage = 1;
        }
        return;
      }

      if (ListUtil.isEmpty(response.projectInvestmentRecords) == false) {
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);
        currentPage = current;
        if (current == 1) {
          // Until the ViewStub has been inflated, this id finds the stub itself, so only an
          // already inflated tip view is hidden here.
          if (!(findViewById(R.id.tip_container) instanceof ViewStub)) {
            findViewById(R.id.tip_container).setVisibility(View.GONE);
          }
          adapter9.setItems(response.projectInvestmentRecords);
        } else {
          adapter9.addItems(response.projectInvestmentRecords);
        }
        adapter9.notifyDataSetChanged();

        updateLoadState(adapter9.getCount(), response.totalrows);
      } else {
        if (current == 1) {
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
        // Reports zero loaded and zero total for an empty first page and for an empty later page
        // alike.
        updateLoadState(0, 0);

        return;

      }
    }, errorListener);
  }

  @Override
  public void onInit() {
    setContentView(R.layout.activity_lian_sheng_loan_details);
    setTitleText("详情");
    setupBackButton();
  }

  @Override
  public void loadPage(int page) {
    fetchRecords(page, pageSize);
  }
}
