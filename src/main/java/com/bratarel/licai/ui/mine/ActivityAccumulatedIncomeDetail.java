/*
 * Shows a paged, pull-to-refresh list of earning details for one project, optionally narrowed to a
 * date. initViews reads projectId, date and titleAppend from the intent before the first load, and
 * loadDetailList reads those fields for every request. Each response sets the title and the
 * adapter's date filter, then either replaces or appends the rows and moves currentPage. On an
 * empty first page it shows an empty-state view, inflating it from a ViewStub the first time. A
 * pull refresh passes -1, which is treated as page 1.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;
import com.bratarel.licai.fep.message.protocol.SearchEarningDetailsRequest;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterIncomeDetail;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

public class ActivityAccumulatedIncomeDetail extends Activity_PullList_base {
    /**
     * Holds all pages loaded so far; it is created in initViews.
     */
    public AdapterIncomeDetail detailAdapter;

    public long projectId;
    public String date;
    public String titleAppend;

    @Override
    public void initViews() {
        super.initViews();
        setupBackButton();

        detailAdapter = new AdapterIncomeDetail();
        listView.setAdapter(detailAdapter);
        listView.getRefreshableView().setDividerHeight(0);

        // These must be set before loadDetailList runs, since each request and callback reads
        // these fields rather than the intent. A missing projectId becomes 0, and a missing date
        // or titleAppend is null.
        projectId = getIntent().getLongExtra("projectId", 0);
        date = getIntent().getStringExtra("date");
        titleAppend = getIntent().getStringExtra("titleAppend");
        loadDetailList(currentPage, pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
    }

    @Override
    public void loadPage(int pageNo) {
        loadDetailList(pageNo, pageSize);
    }

    /**
     * pageNo -1 requests page 1 without the loading dialog, because only a literal 1 shows it.
     * realPageNo becomes currentPage on a non-empty result.
     */
    public final void loadDetailList(final int pageNo, int pageSize) {
        // -1 表示刷新，从第一页开始
        final int realPageNo = pageNo == -1 ? 1 : pageNo;
        SearchEarningDetailsRequest request = new SearchEarningDetailsRequest();

        request.setPageno(realPageNo);
        request.setPagesize(pageSize);
        request.setCreatedAt(date);
        request.projectId = projectId;
        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }

        ApiClient.getInstance(getContext2()).send(this, request, GetEarningListResponse.class, (response, request1) -> {

            // Late responses are ignored once the activity is finishing or destroyed.
            if (isFinishingOrDestroyed()) {
                return;
            }
            listView.onRefreshComplete();
            DialogManager.resetLoading();
            // Only first-page failures toast. A failed page 4 after page 3 stays silent.
            boolean toastError = currentPage == 1 || pageNo == 1;
            if (!ApiClient.checkResponse(getContext2(), response, null, toastError)) {
                return;
            }
            // The title and date filter are applied before the empty check, so they update even
            // when no rows come back. A null titleAppend is concatenated as the text "null".
            setTitleText(response.projectName + titleAppend);
            detailAdapter.setDateFilter(date);
            if (response.getEarningtList() != null && response.getEarningtList().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                currentPage = realPageNo;

                if (currentPage == 1) {
                    // Once the stub has been inflated, this lookup returns the real empty view.
                    // That view is hidden again when a refresh returns rows.
                    if (!(findViewById(2131296987) instanceof ViewStub)) {
                        findViewById(2131296987).setVisibility(View.GONE);
                    }
                    detailAdapter.setItems(response.getEarningtList());
                } else {
                    detailAdapter.addItems(response.getEarningtList());
                }

                detailAdapter.notifyDataSetChanged();
                // Passes rows held against the server total, for example 40 of 55 after two pages
                // of 20.
                updateLoadState(detailAdapter.getCount(), response.getTotalrows());
            } else {
                if (realPageNo == 1) {
                    currentPage = 1;
                    listView.setVisibility(View.GONE);
                    listView.getRefreshableView().setVisibility(View.GONE);
                    if (findViewById(2131296987) instanceof ViewStub) {
                        ((ViewStub) findViewById(2131296987)).inflate();
                        findViewById(2131296987).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(2131297680)).setText("暂时没有符合条件的记录");
                    } else {
                        findViewById(2131296987).setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page leaves the existing rows and only toasts.
                    AppToast.showResText(2131755403);
                }
                updateLoadState(0, 0);
            }
        }, errorListener);

    }

    @Override
    public String getPageName() {
        return "4.5.1.1.1 收益明细";
    }
}
