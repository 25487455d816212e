/*
 * Shows a paged, pull-to-refresh list of one project's daily earnings. The project id comes from
 * the launching intent's "projectId" extra, and is 0 if that extra is absent. initViews attaches
 * the adapter and loads the first page; the base class's loadPage calls also end up in
 * loadEarningList. Its callback either replaces or appends the adapter items and moves
 * currentPage, or, on an empty first page, swaps the list for an empty-state view that is inflated
 * from a ViewStub the first time. The title is rebuilt from the project name on every successful
 * response.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;
import com.bratarel.licai.fep.message.protocol.SearchEarningListRequest;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterProjectIncomeTotal;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

/**
 * 我的账户-累计收益页
 */
public class ActivityAccumulatedIncome extends Activity_PullList_base {
    /**
     * Created in initViews, so it is null before then. Every loaded page accumulates here, and its
     * count feeds updateLoadState.
     */
    public AdapterProjectIncomeTotal incomeTotalAdapter;

    @Override
    public void initViews() {
        super.initViews();
        setupBackButton();
        incomeTotalAdapter = new AdapterProjectIncomeTotal();
        listView.setAdapter(incomeTotalAdapter);
        listView.getRefreshableView().setDividerHeight(0);
        loadEarningList(currentPage, pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492894);
    }

    @Override
    public void loadPage(int pageNo) {
        loadEarningList(pageNo, pageSize);
    }

    /**
     * A pull refresh passes -1, which requests page 1 but skips the loading dialog, because only a
     * literal 1 shows it. realPageNo is both what is sent and what currentPage becomes on success.
     */
    public final void loadEarningList(final int pageNo, int pageSize) {
        // -1 表示刷新，从第一页开始
        final int realPageNo = pageNo == -1 ? 1 : pageNo;
        SearchEarningListRequest request = new SearchEarningListRequest();

        request.setMessageId("searchprojectDailyEarnings");
        request.pageno = realPageNo;
        request.pagesize = pageSize;
        request.projectId = getIntent().getLongExtra("projectId", 0);
        if (pageNo == 1) {
            DialogManager.showDefaultLoading(this);
        }
        ApiClient.getInstance(getContext2()).send(this, request, GetEarningListResponse.class, (response, request1) -> {
            // Late responses are dropped once the activity is finishing, so no view is touched
            // after teardown.
            if (isFinishingOrDestroyed()) {
                return;
            }

            listView.onRefreshComplete();
            DialogManager.resetLoading();
            // Errors are toasted only for first-page loads. For example, a failed page-3 load
            // while currentPage is 2 stays silent.
            boolean toastError = currentPage == 1 || pageNo == 1;
            if (!ApiClient.checkResponse(getContext2(), response, null, toastError)) {
                return;
            }
            if (response.projectDailyEarningList != null && response.projectDailyEarningList.size() > 0) {
                findViewById(2131296289).setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                // currentPage changes only on a non-empty page, so failed or empty loads leave it
                // unchanged.
                currentPage = realPageNo;
                if (currentPage == 1) {
                    // After the first inflate the stub is gone from the hierarchy and this lookup
                    // returns the real empty view. That view must be hidden again when a refresh
                    // brings data back.
                    if (!(findViewById(2131296987) instanceof ViewStub)) {
                        findViewById(2131296987).setVisibility(View.GONE);
                    }
                    incomeTotalAdapter.setItems(response.projectDailyEarningList);
                } else {
                    incomeTotalAdapter.addItems(response.projectDailyEarningList);
                }
                incomeTotalAdapter.notifyDataSetChanged();
                // Reports items held against the server total, for example 20 of 45 after the
                // first page of 20.
                updateLoadState(incomeTotalAdapter.getCount(), response.getTotalrows());
            } else {
                if (realPageNo == 1) {
                    currentPage = 1;
                    findViewById(2131296289).setVisibility(View.GONE);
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
                    // An empty later page only toasts and keeps the rows already shown.
                    AppToast.showResText(2131755403);
                }
                updateLoadState(0, 0);
            }
            setTitleText(response.projectName + "累计利息");

        }, errorListener);
    }

    @Override
    public String getPageName() {
        return "4.5.1.1示例钱包累计收益";
    }
}
