/*
 * Lists repaid return-calendar phases, optionally narrowed to one project and one repaid date
 * taken from the launching intent. initViews reads both filters, attaches the adapter and loads
 * page 1. Later pages come through loadPage with a fixed size of 20. The callback replaces items
 * on page 1, appends them on later pages, and shows an empty-state view when the first page has
 * nothing.
 */
package com.bratarel.licai.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.Activity_PullList_base;

import app.network.ApiClient;
import app.adapter2.ReturnCalendarAdapter2;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.AppToast;
import app.util.DateUtils;

import java.util.Collections;

public class ActivityMineTotalReceivedInterestDetail extends Activity_PullList_base {

    /**
     * The request built here carries only the project, status, include and date filters. pageno is
     * used locally to decide between replacing and appending, and it becomes currentPage on
     * success.
     */
    public final void loadReturnCalendar(int requestedPage, int pageSize) {
        final int pageno = requestedPage == -1 ? 1 : requestedPage;

        ReturnCalendarListRequest message_info = new ReturnCalendarListRequest();
        // -1 is the value initViews uses when no projectId extra was passed, and in that case no
        // project filter is sent.
        if (projectId != -1) {
            message_info.projectId = projectId;
        }
        message_info.status = "Repaid";//已还款
        // Sends a single-element include list naming ProjectInvestment.
        message_info.includes = Collections.singletonList("ProjectInvestment");
        // The date filter is added only when the intent supplied a non-empty time string,
        // reformatted to the yyyy-MM-dd pattern.
        if(!TextUtils.isEmpty(repaidDate)) {
            message_info.repaidAt = DateUtils.formatDateTime(repaidDate,"yyyy-MM-dd");
        }
        // The loading dialog is shown for every page request here, not only for page 1.
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(getContext2()).send(this, message_info, ReturnCalendarListResponse.class, (response, responseHeader) -> {
            if (ActivityMineTotalReceivedInterestDetail.this.isFinishingOrDestroyed())
                return;
            // Ends the pull-to-refresh animation before the response is checked, so it stops even
            // when the check fails.
            listView.onRefreshComplete();

            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || requestedPage == 1)) {
                return;
            }
            if(!ListUtil.isEmpty(response.projectInvestmentPhases)){
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                currentPage = pageno;
                if (currentPage == 1) {
                    if (!(findViewById(R.id.ll_empty_container) instanceof ViewStub)) {
                        findViewById(R.id.ll_empty_container).setVisibility(View.GONE);
                    }
                    adapter.setItems(response.projectInvestmentPhases);
                } else {
                    adapter.addItems(response.projectInvestmentPhases);
                }
                adapter.notifyDataSetChanged();
                // Progress is reported as the rows now in the adapter against response.count, for
                // example 20 of 35.
                updateLoadState(adapter.getCount(), response.count);

            } else {

                // An empty first page resets currentPage to 1 and shows the empty container with a
                // no-matching-records message. An empty later page only shows a toast.
                if (pageno == 1) {
                    currentPage = 1;
                    listView.setVisibility(View.GONE);
                    listView.getRefreshableView().setVisibility(View.GONE);
                    if (findViewById(R.id.ll_empty_container) instanceof ViewStub) {
                        ((ViewStub) findViewById(R.id.ll_empty_container)).inflate();
                        findViewById(R.id.ll_empty_container).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_empty_description)).setText("暂时没有符合条件的记录");
                    } else {
                        findViewById(R.id.ll_empty_container).setVisibility(View.VISIBLE);
                    }
                } else {
                    AppToast.showResText(R.string.g_request_no_more_data);
                }
                updateLoadState(0, 0);
            }
        }, errorListener);
    }

    @Override
    public void loadPage(int requestedPage) {
        // Every later page uses a size of 20 rather than the inherited pageSize.
        loadReturnCalendar(requestedPage, 20);
    }

    public ReturnCalendarAdapter2 adapter;//回款ListAdapter
    public String repaidDate;//回款日期
    public long projectId;//项目Id

    @Override
    public void initViews() {
        super.initViews();
        //获取回款日期
        repaidDate = getIntent().getStringExtra("time");
        //获取项目id
        projectId = getIntent().getLongExtra("projectId", -1);//项目Id传递

        adapter = new ReturnCalendarAdapter2();
        this.listView.setAdapter(adapter);
        // The first load asks for page 1 directly instead of using currentPage.
        loadReturnCalendar(1, 20);
    }

    @Override
    public void onInit() {
        this.setContentView(R.layout.activity_base_pull);
        this.setTitleText("详情");
        this.setupBackButton();
    }
}
