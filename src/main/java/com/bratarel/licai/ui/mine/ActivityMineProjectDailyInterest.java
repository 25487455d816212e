/*
 * Pages through the user's daily interest records, asking the server with request type
 * "List_Interest", under a header showing the accumulated interest passed in by the caller.
 * onCreate sets the title and a layout shared with the fixed-term unreceived interest screen.
 * initViews builds the header and adapter and loads the first page from the base class's
 * currentPage and pageSize, and loadPage serves later pages. The response callback clears the
 * loading dialog, then replaces or appends items, advances currentPage and updates the load state,
 * or shows the empty prompt when page 1 has no records.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineProjectDailyInterest;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.List;

/**
 * 累计利息
 */
public class ActivityMineProjectDailyInterest extends Activity_PullList_base {

    public AdapterMineProjectDailyInterest adapter;
    public TextView totalInterestView;
    public View headerView;

    @Override
    public void initViews() {
        super.initViews();
        headerView = LayoutInflater.from(this).inflate(R.layout.view_mine_project_daily_interest_header, null);
        totalInterestView = headerView.findViewById(R.id.tvInterest);
        totalInterestView.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        // Defaults to 0 when the caller passes no total.
        double totalInterest = getIntent().getDoubleExtra("extra_key_total_interest", 0);
        totalInterestView.setText(NumberFormatter.formatTwoDecimalsAlt(totalInterest));
        adapter = new AdapterMineProjectDailyInterest();
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Starts from whatever currentPage and pageSize the base class holds at this point.
        loadDailyEarnings(currentPage, pageSize);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mine_fixed_unreceived_interest);
        setTitleText("累计利息");
        setupBackButton();
    }

    @Override
    public void loadPage(int pagNo) {
        loadDailyEarnings(pagNo, pageSize);
    }

    @Override
    public String getPageName() {
        // Name this screen reports through getPageName.
        return "4.3.2累计利息";
    }

    /**
     * 加载累计利息记录
     */
    public final void loadDailyEarnings(int direction, final int pagesize) {
        // -1 becomes page 1, and any other value is the page number itself.
        int pageNo = direction == -1 ? 1 : direction;
        final GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pagesize;
        request.requestType = "List_Interest";

        final int requestedPage = pageNo;
        // The loading dialog appears only when direction is exactly 1.
        if (direction == 1) {
            DialogManager.showDefaultLoading(this);
        }
        ApiClient.getInstance(getContext2()).send(this, request, GetDailyEarningsResponse.class, (response, header) -> {
            if (isFinishingOrDestroyed()) return;
            // Dismissed before the response check, so a failed response also clears the dialog.
            DialogManager.resetLoading();
            listView.onRefreshComplete();
            // Ends here on a failed response; the last flag is true for first-page loads or while
            // currentPage is still 1.
            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || direction == 1))
                return;
            final List<GetDailyEarningsResponse.DailyEarning> data = response.dailyEarnings;
            // A null or empty list falls through to the empty branch below.
            if (data != null && data.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                // currentPage advances only when the requested page brought records.
                currentPage = requestedPage;
                if (requestedPage == 1) {// 首页
                    if (!(findViewById(R.id.empty_prompt) instanceof ViewStub)) {
                        findViewById(R.id.empty_prompt).setVisibility(View.GONE);
                    }
                    adapter.setItems(response.dailyEarnings);
                } else {
                    adapter.addItems(response.dailyEarnings);
                }
                adapter.notifyDataSetChanged();
                // Reports the items held so far against the server's totalrows, for example 20 of
                // 35.
                updateLoadState(adapter.getCount(), response.totalrows);
            } else {
                if (requestedPage == 1) {
                    currentPage = 1;
                    listView.setVisibility(View.GONE);
                    listView.getRefreshableView().setVisibility(View.GONE);
                    // The first empty result inflates the stub and sets its text; later ones just
                    // show the already inflated prompt.
                    if (findViewById(R.id.empty_prompt) instanceof ViewStub) {
                        ((ViewStub) findViewById(R.id.empty_prompt)).inflate();
                        findViewById(R.id.empty_prompt).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) findViewById(R.id.empty_prompt_text);
                        textView.setText("暂时没有符合条件的记录");
                    } else {
                        findViewById(R.id.empty_prompt).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages that come back empty leave the list as it is.
                    AppToast.showResText(R.string.no_more_data);
                }
                updateLoadState(0, 0);
            }
        }, errorListener);
    }
}
