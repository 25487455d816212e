/*
 * Shows a paged list of daily earnings under a header that displays the total received interest
 * passed in by the launching intent. initViews builds the header and adapter and starts the first
 * load. Later page requests arrive through loadPage, which forwards them to loadDailyEarnings with
 * the inherited page size. The response callback replaces the items for page 1 and appends them
 * for later pages. An empty first page swaps the list for an empty-state view.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineTotalReceivedInterest;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.AppToast;
import app.util.TypefaceCache;

public class ActivityMineTotalReceivedInterest extends Activity_PullList_base {

    /**
     * Requests one page and renders it. A requested page of -1 is treated as page 1. That resolved
     * pageno is what is sent, and it becomes currentPage when rows come back.
     */
    public final void loadDailyEarnings(int requestedPage, int pageSize) {
        final int pageno = requestedPage == -1 ? 1 : requestedPage;

        GetDailyEarningsRequest message_info = new GetDailyEarningsRequest();
        message_info.pageno = pageno;
        message_info.pagesize = pageSize;
        message_info.requestType = "List_Due_Daily_Interest";

        // The loading dialog appears only when page 1 is requested explicitly; a -1 request also
        // fetches page 1 but shows no dialog.
        if (requestedPage == 1)
            DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(getContext2()).send(this, message_info, GetDailyEarningsResponse.class, (response, responseHeader) -> {
            // The response can arrive after the screen has closed, and returning early keeps the
            // callback from touching views of a finishing activity.
            if (ActivityMineTotalReceivedInterest.this.isFinishingOrDestroyed())
                return;
            listView.onRefreshComplete();

            // When the check fails, the adapter items and currentPage stay as they were.
            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || requestedPage == 1)) {
                return;
            }
            if (response.dailyEarnings != null && response.dailyEarnings.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                currentPage = pageno;
                if (currentPage == 1) {
                    // The empty container starts as a ViewStub. Once inflated, the same id
                    // resolves to the real view, which is hidden here because data has arrived.
                    if (!(findViewById(R.id.ll_empty_container) instanceof ViewStub)) {
                        findViewById(R.id.ll_empty_container).setVisibility(View.GONE);
                    }
                    adapter.setItems(response.dailyEarnings);
                } else {
                    adapter.addItems(response.dailyEarnings);
                }
                adapter.notifyDataSetChanged();
                // Passes the row count now held by the adapter and the server's totalrows, for
                // example 40 loaded of 53.
                updateLoadState(adapter.getCount(), response.totalrows);
            } else {
                // An empty first page hides the list and shows the empty container, inflating the
                // stub and setting its message on first use. An empty later page only shows a
                // no-more-data toast.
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
        loadDailyEarnings(requestedPage, this.pageSize);
    }

    public AdapterMineTotalReceivedInterest adapter;

    @Override
    public void initViews() {
        super.initViews();
        // The total defaults to 0 when the extra is missing. It is written to the header once and
        // is not refreshed by page loads.
        double totalInterest = getIntent().getDoubleExtra("extra_key_total_received_interest", 0d);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_mine_total_received_interest, null);
        totalInterestLabel = (TextView) headerView.findViewById(R.id.tv_total_interest_label);
        totalInterestValue = (TextView) headerView.findViewById(R.id.tv_total_interest_value);
        totalInterestValue.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        totalInterestValue.setText(NumberFormatter.formatTwoDecimalsAlt(totalInterest));
        totalInterestLabel.setText("累计已收利息(元)");
        this.listView.addHeaderView(headerView);
        adapter = new AdapterMineTotalReceivedInterest();
        this.listView.setAdapter(adapter);
        // The first load uses the inherited currentPage as its page number.
        loadDailyEarnings(currentPage, pageSize);
    }

    public TextView totalInterestLabel, totalInterestValue;
    public View headerView;

    @Override
    public void onInit() {
        this.setContentView(R.layout.activity_base_pull);
        this.setTitleText("累计已收利息");
        this.setupBackButton();
    }
}
