/*
 * Shows a paged, pull-to-refresh list of earned aid bonus records, under a header that shows the
 * running total passed in the intent extra "extra_key_total_aid_bonus". initViews builds the
 * header and adapter and loads the first page. The base list class then calls loadPage for further
 * pages or a refresh, and loadPage forwards to loadHistory. loadHistory's callback either fills or
 * extends the adapter, or shows the empty hint, and reports counts back through updateLoadState.
 * The base-class fields currentPage, pageSize and listView carry state between calls.
 */
package com.bratarel.licai.ui.mine;

import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterAidBonusHistoryRecord;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;

public class ActivityAidBonusHistoryRecord extends Activity_PullList_base {

  /**
   * Inflated once in initViews but attached to the list only when a non-empty first page arrives;
   * the parent check further down keeps refreshes from adding it twice.
   */
  public View headerView;
  public AdapterAidBonusHistoryRecord adapter2;

  @Override public void initViews() {
    super.initViews();
    ButterKnife.bind(this);

    setupBackButton();
    setTitleText("累计已赚助力奖金记录");

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);

    double totalAidTemp = getIntent().getDoubleExtra("extra_key_total_aid_bonus", 0);

    headerView = View.inflate(this, R.layout.header_dailyearningdetails, null);

    TextView title = (TextView) headerView.findViewById(R.id.tvTitle);
    title.setTextColor(ContextCompat.getColor(this, R.color.uc02));
    title.setText("累计已赚助力奖金（元）");

    TextView totalInterest = (TextView) headerView.findViewById(R.id.tvTotalEarning);
    totalInterest.setText(NumberFormatter.formatDefault(totalAidTemp));
    adapter2 = new AdapterAidBonusHistoryRecord();
    listView.setAdapter(adapter2);

    //拉取列表
    pageSize = 20;
    // pageSize is set to 20 just before the first load, so every later page uses the same size.
    loadHistory(currentPage, pageSize);
  }

  @Override public void onInit() {
    super.onInit();
    setContentView(R.layout.activity_dailyearningdetails);
  }

  /**
   * Paging hook for the base list class; it forwards the page number unchanged, including -1 for a
   * refresh.
   */
  @Override public void loadPage(int pageNum) {
    loadHistory(pageNum, pageSize);
  }

  public final void loadHistory(int pageNum, int size) {
    // -1 means a refresh, which reloads the first page
    int pageNo = pageNum == -1 ? 1 : pageNum;

    GetDailyEarningsRequest req = new GetDailyEarningsRequest();
    req.pageno = pageNo;
    req.pagesize = size;
    req.requestType = "List_MemberBonuses";

    // Only an explicit page 1 shows the loading dialog; a refresh arrives as -1, so it still
    // fetches page 1 but without the dialog.
    if (pageNum == 1) {
      DialogManager.showDefaultLoading(this);
    }

    //给服务器发送请求
    ApiClient.getInstance(getContext2()).send(this, req, GetDailyEarningsResponse.class, (data, params)->{
      // The reply can arrive after the screen has started closing; returning here keeps the
      // callback off the views of a finishing activity.
      if (isFinishingOrDestroyed()) {return;}
      // The pull indicator is stopped before the response check, so it also stops when that check
      // rejects the reply.
      listView.onRefreshComplete();

      if (!ApiClient.checkResponse(getContext2(), data, null, currentPage == 1 || pageNum == 1)) {
        return;
      }

      if (data.dailyEarnings != null && data.dailyEarnings.size() > 0) {
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);

        // currentPage moves only when rows arrive, so an empty later page leaves it at the last
        // page that had data.
        currentPage = pageNo;
        if (pageNo == 1) {
          // Until the first empty result, this id still resolves to the uninflated ViewStub, so
          // there is no hint view to hide yet.
          if (!(findViewById(R.id.llEmptyHint) instanceof ViewStub)) {
            findViewById(R.id.llEmptyHint).setVisibility(View.GONE);
          }

          if (headerView.getParent() == null) listView.addHeaderView(headerView);

          // Page 1 replaces the adapter's rows; later pages append. For example, pages 1 and 2 of
          // 20 rows each give 40 rows.
          adapter2.setItems(data.dailyEarnings);
        } else
          adapter2.addItems(data.dailyEarnings);
        adapter2.notifyDataSetChanged();

        // Passes the rows now held and the server's total, for example 40 of 45, so the base class
        // can compare them.
        updateLoadState(adapter2.getCount(), data.totalrows);
      } else {
        if (pageNo == 1) {
          currentPage = 1;

          listView.setVisibility(View.GONE);
          listView.getRefreshableView().setVisibility(View.GONE);

          // The first empty first page inflates the stub and sets its text once; later empty first
          // pages only make the inflated hint visible again.
          if (findViewById(R.id.llEmptyHint) instanceof ViewStub) {
            ((ViewStub) findViewById(R.id.llEmptyHint)).inflate();
            findViewById(R.id.llEmptyHint).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvEmptyHint)).setText("当前暂无记录");
          } else {
            findViewById(R.id.llEmptyHint).setVisibility(View.VISIBLE);
          }
        } else {
          // An empty later page keeps the list as it is and only shows a toast.
          AppToast.showResText(R.string.error_msg_newest_record);
        }

        updateLoadState(0, 0);
      }
    }, errorListener);
  }

}
