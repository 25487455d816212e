/*
 * Shows a paged, pull-to-refresh list of aid bonus transfers out, under a header that shows the
 * total from the intent extra "extra_key_total_redeemed". initViews builds the header and adapter
 * and loads currentPage. The base list class calls loadPage for further pages or a refresh, and
 * loadPage goes to loadRecords. Its callback fills or extends adapter3, or shows the empty hint,
 * then reports counts through updateLoadState.
 */
package com.bratarel.licai.ui.mine;

import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.BaseListRequestSupport;
import com.bratarel.licai.fep.message.protocol.GetAidBonusRedeemRecordResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterAidBonusRedeemRecord;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;

public class ActivityAidBonusRedeemRecord extends Activity_PullList_base {

  /**
   * Attached to the list only once a first page with rows arrives, and never twice thanks to the
   * parent check.
   */
  public View headerView;
  public AdapterAidBonusRedeemRecord adapter3;

  @Override public String getPageName() {
    return "超级助力奖金转出记录";
  }

  @Override public void initViews() {
    super.initViews();
    ButterKnife.bind(this);

    setupBackButton();
    setTitleText("累计已转出助力奖金记录");

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);

    double key_total_amount = getIntent().getDoubleExtra("extra_key_total_redeemed", 0);

    headerView = View.inflate(this, R.layout.header_dailyearningdetails, null);

    TextView title = (TextView) headerView.findViewById(R.id.tvTitle);
    title.setTextColor(ContextCompat.getColor(this, R.color.uc02));
    title.setText("累计已转出助力奖金（元）");

    TextView totalInterest = (TextView) headerView.findViewById(R.id.tvTotalEarning);
    totalInterest.setText(NumberFormatter.formatDefault(key_total_amount));
    adapter3 = new AdapterAidBonusRedeemRecord();
    listView.setAdapter(adapter3);

    // pageSize is not set in this class, so the first load uses the value the base class holds.
    loadRecords(currentPage, pageSize);
  }

  @Override public void onInit() {
    super.onInit();
    setContentView(R.layout.activity_dailyearningdetails);
  }

  @Override public void loadPage(int pageNum) {
    loadRecords(pageNum, pageSize);
  }

  /**
   * Maps a refresh (-1) to page 1, sends a generic list request and handles the reply.
   */
  public final void loadRecords(int pageNum, int size) {
    // -1 means a refresh, which reloads the first page
    int pageNo = pageNum == -1 ? 1 : pageNum;
    BaseListRequestSupport req3 = new BaseListRequestSupport();
    req3.pageno = pageNo;
    req3.pagesize = size;
    // The message id picks the withdrawal list on the server, since the generic list request type
    // carries no kind of its own.
    req3.setMessageId("memberBonusWithdrawals");

    // Only an explicit page 1 shows the loading dialog; a refresh (-1) fetches page 1 without it.
    if (pageNum == 1) {
      DialogManager.showDefaultLoading(this);
    }
    ApiClient.getInstance(getContext2()).send(this, req3, GetAidBonusRedeemRecordResponse.class, (data, params)->{
      // Drops replies that arrive while the activity is finishing, before any view is touched.
      if (isFinishingOrDestroyed()) {return;}
      // Ends the pull indicator before the response check, so a rejected reply also stops it.
      listView.onRefreshComplete();

      if (!ApiClient.checkResponse(getContext2(), data, null, currentPage == 1 || pageNum == 1)) {
        return;
      }

      if (data.getWithdrawals() != null && !data.getWithdrawals().isEmpty()) {
        listView.setVisibility(View.VISIBLE);
        listView.getRefreshableView().setVisibility(View.VISIBLE);

        // currentPage advances only on pages with rows, so an empty later page leaves it on the
        // last filled page.
        currentPage = pageNo;
        if (pageNo == 1) {
          // While the id still resolves to the ViewStub, no empty hint has been inflated, so
          // nothing needs hiding.
          if (!(findViewById(R.id.llEmptyHint) instanceof ViewStub)) {
            findViewById(R.id.llEmptyHint).setVisibility(View.GONE);
          }

          if (headerView.getParent() == null) listView.addHeaderView(headerView);

          // A first page replaces all rows and later pages append, so the adapter count grows page
          // by page.
          adapter3.setItems(data.getWithdrawals());
        } else
          adapter3.addItems(data.getWithdrawals());
        adapter3.notifyDataSetChanged();

        // Reports the held rows against the server total, for example 20 of 35 after one page.
        updateLoadState(adapter3.getCount(), data.getTotalrows());
      } else {
        if (pageNo == 1) {
          currentPage = 1;

          listView.setVisibility(View.GONE);
          listView.getRefreshableView().setVisibility(View.GONE);

          // The first empty first page inflates the stub and sets "当前暂无记录"; repeat cases only make
          // the inflated view visible.
          if (findViewById(R.id.llEmptyHint) instanceof ViewStub) {
            ((ViewStub) findViewById(R.id.llEmptyHint)).inflate();
            findViewById(R.id.llEmptyHint).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvEmptyHint)).setText("当前暂无记录");
          } else {
            findViewById(R.id.llEmptyHint).setVisibility(View.VISIBLE);
          }
        } else {
          // An empty later page leaves the list unchanged and shows a toast.
          AppToast.showResText(R.string.error_msg_newest_record);
        }

        // Any empty result reports zero to the base class.
        updateLoadState(0, 0);
      }
    }, errorListener);
  }
}
