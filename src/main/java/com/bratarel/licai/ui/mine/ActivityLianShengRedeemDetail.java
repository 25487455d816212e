/*
 * Shows a paged list of redeem records with status 2 for the redeem application id passed in the
 * intent. initViews sets the adapter and asks for the first page; loadPage asks for later pages,
 * both through fetchRecords. A successful response replaces the items on page 1 and appends them
 * otherwise, and an empty first page swaps the list for a tip view. Unlike its sibling screens, it
 * never sets pageSize, so it uses whatever the base class holds.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchRedeemsRequest;
import com.bratarel.licai.fep.message.protocol.SearchRedeemsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterLianShengRedeemDetail;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

import java.util.List;

public class ActivityLianShengRedeemDetail extends Activity_PullList_base {
  public AdapterLianShengRedeemDetail adapter11;

  @Override
  public void initViews() {
    super.initViews();
    adapter11 = new AdapterLianShengRedeemDetail();

    listView.setAdapter(adapter11);
    // currentPage and pageSize are whatever the base class holds at this point.
    fetchRecords(currentPage, pageSize);
  }

  public final void fetchRecords(int page, int pagesize) {
    // page -1 loads the first page
    int targetPage = page == -1 ? 1 : page;

    SearchRedeemsRequest searchRequest = new SearchRedeemsRequest();
    searchRequest.pageno = targetPage;
    searchRequest.pagesize = pagesize;
    searchRequest.status = 2;
    // The intent is read again on every fetch; a missing extra sends 0.
    searchRequest.redeemApplyId  = this.getIntent().getLongExtra("id", 0);
    // Only an explicit page 1 shows the loader, not a -1 request.
    if (page == 1) {
      DialogManager.showDefaultLoading(this);
    }

    ApiClient.getInstance(this.getContext2()).send(this, searchRequest, SearchRedeemsResponse.class, (searchRedeemsResponse, requestParams) -> {
      if (ActivityLianShengRedeemDetail.this.isFinishingOrDestroyed()) {
        return;
      }
      DialogManager.dismissLoading(this);
      listView.onRefreshComplete();
      // On failure a pending -1 becomes 1; the list is left unchanged.
      if (!ApiClient.checkResponse(getContext2(), searchRedeemsResponse, null, currentPage == 1 || page == 1)) {
        if (currentPage == -1) {
          currentPage = 1;
        }
        return;
      }
      List<SearchRedeemsResponse.RedeemView> redeems = searchRedeemsResponse.redeems;
      // Null and empty lists take the same path, so a response without redeems counts as no data.
      if (redeems != null && redeems.size() > 0) {
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);
        currentPage = targetPage;
        if (targetPage == 1) {
          if (!(findViewById(R.id.tip_container) instanceof ViewStub)) {
            findViewById(R.id.tip_container).setVisibility(View.GONE);
          }
          adapter11.setItems(searchRedeemsResponse.redeems);
        } else {
          adapter11.addItems(searchRedeemsResponse.redeems);
        }
        adapter11.notifyDataSetChanged();
        // The adapter's running count is checked against totalrows; for example, 2 full pages of
        // 10 against a total of 25 means more remain.
        updateLoadState(adapter11.getCount(), searchRedeemsResponse.totalrows);
      } else {
        if (targetPage == 1) {
          currentPage = 1;
          listView.setVisibility(View.GONE);
          listView.getRefreshableView().setVisibility(View.GONE);
          if (findViewById(R.id.tip_container) instanceof ViewStub) {
            ((ViewStub) findViewById(R.id.tip_container)).inflate();
            // The visibility is set again after inflating; the other two screens do not do this.
            findViewById(R.id.tip_container).setVisibility(View.VISIBLE);
            TextView textview = (TextView) findViewById(R.id.tip);
            textview.setText("暂时没有符合条件的记录");
          } else {
            findViewById(R.id.tip_container).setVisibility(View.VISIBLE);
          }
        } else {
          // Only a later page shows the no-more-data toast; an empty first page shows the tip
          // instead.
          AppToast.showResText(R.string.no_more_data);
        }
        updateLoadState(0, 0);
        return;
      }
    }, errorListener);
  }

  @Override
  public void onInit() {
    setContentView(R.layout.activity_lian_sheng_loan_details);
    setTitleText("债转成功详情");
    setupBackButton();
  }

  @Override
  public void loadPage(int page) {
    fetchRecords(page, pageSize);
  }
}
