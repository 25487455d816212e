/*
 * Lists one day's aid bonus entries in a pull-to-refresh list. The day comes from the "time" extra
 * and goes, reformatted to yyyy-MM-dd, into every request, which asks for the List_MemberBonuses
 * type of daily earnings at 20 rows per page. initViews loads page 1, and the pull-list base calls
 * loadPage for further pages. Non-empty pages replace or append adapter items, while an empty
 * first page swaps the list for an empty-state view.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineDailyAwardAidBonus;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;

public class ActivityMineDailyAwardAidBonus extends Activity_PullList_base {
    public String date;
    public AdapterMineDailyAwardAidBonus adapter;

    @Override public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Stored once here and reused by every later page request.
        date = getIntent().getStringExtra("time");
        adapter = new AdapterMineDailyAwardAidBonus();
        listView.setAdapter(adapter);
        // The page size is hard-coded to 20 both here and in loadPage, so every page is requested
        // at the same length.
        loadBonuses(1, 20);
    }

    @Override public void onInit() {
        setContentView(R.layout.activity_mine_daily_award_aid_bonus);
        setTitleText("助力奖金");
        setupBackButton();
    }

    public final void loadBonuses(int pageNo, int pageSize) {
        // -1 stands for the first page
        int pageIndex = pageNo;
        // Example: loadPage(-1) requests page 1 but shows no loading dialog, because that test
        // uses the raw pageNo.
        if (pageIndex == -1) {
            pageIndex = 1;
        }
        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageIndex;
        request.pagesize = pageSize;
        request.requestType = "List_MemberBonuses";
        // Every page is tied to the same day, so paging never moves to another date.
        request.createdAt = DateUtils.formatDateTime(date, "yyyy-MM-dd");
        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }
        // no carries the normalized page into the callback, where it decides between replacing and
        // appending and becomes currentPage.
        final int no = pageIndex;
        ApiClient.getInstance(getContext2()).send(this, request, GetDailyEarningsResponse.class, (response, headers) -> {
            if (isFinishingOrDestroyed()) return;
            listView.onRefreshComplete();
            // A failed check leaves the list and page state as they were; the refresh indicator
            // has already been stopped above.
            if (ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || pageNo == 1)) {
                if (response.dailyEarnings != null && response.dailyEarnings.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    listView.getRefreshableView().setVisibility(View.VISIBLE);
                    // currentPage moves only when the page held rows.
                    currentPage = no;
                    if (no == 1) {
                        if (!(findViewById(R.id.stub_empty) instanceof ViewStub)) {
                            findViewById(R.id.stub_empty).setVisibility(View.GONE);
                        }
                        adapter.setItems(response.dailyEarnings);
                    } else {
                        adapter.addItems(response.dailyEarnings);
                    }
                    adapter.notifyDataSetChanged();
                    updateLoadState(adapter.getCount(), response.totalrows);
                } else {
                    if (no == 1) {
                        currentPage = 1;
                        listView.setVisibility(View.GONE);
                        listView.getRefreshableView().setVisibility(View.GONE);
                        // On first use the stub is inflated and its hint text is set. After that
                        // the id no longer finds a ViewStub, and the existing view is simply shown
                        // again.
                        if (findViewById(R.id.stub_empty) instanceof ViewStub) {
                            ViewStub stub = (ViewStub) findViewById(R.id.stub_empty);
                            stub.inflate();
                            findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                            TextView nullDataHint = (TextView) findViewById(R.id.null_data_and_net_exception_hint_text);
                            nullDataHint.setText("暂时没有符合条件的记录");
                        } else {
                            findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page keeps the rows already shown and only shows a toast.
                        AppToast.showResText(R.string.no_net);
                    }
                    updateLoadState(0, 0);
                }
            }
        }, errorListener);
    }

    @Override public void loadPage(int pageNo) {
        loadBonuses(pageNo, 20);
    }
}
