/*
 * Lists a fixed-term project's investment records that still carry unreceived interest, one page
 * of 20 at a time, under a header showing the total amount handed in by the caller. onInit sets
 * the layout and title. initViews reads the project id and total from the intent, builds the
 * header, attaches the adapter and requests page 1, and the base class calls loadPage for later
 * pages. Each response either replaces the list (page 1) or appends to it, advances currentPage
 * and reports loaded and total row counts through updateLoadState; an empty first page swaps the
 * list for an empty prompt.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineFixedUnreceivedInterest;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

/**
 * 我的 - 定期 - 待收利息
 */

public class ActivityMineFixedUnreceivedInterest extends Activity_PullList_base {

    /**
     * Project whose records are requested; taken from the "projectId" extra, and -1 when the
     * caller supplies none.
     */
    public long projectId;

    @Override
    public void onInit() {
        setContentView(R.layout.activity_mine_fixed_unreceived_interest);
        setTitleText("待收利息");
        setupBackButton();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read before loadRecords below, since every request copies this value.
        projectId = getIntent().getLongExtra("projectId", -1);
        // Only shown in the header; defaults to 0.0 when the extra is absent.
        double totalAmounted = getIntent().getDoubleExtra("param_total_amount", 0.0);
        View header = LayoutInflater.from(this).inflate(R.layout.view_mine_fixed_interest_hader, null);
        TextView mTextTotalAmount = (TextView) header.findViewById(R.id.tvInterest);
        TextView mTextTotalAmountHint = (TextView) header.findViewById(R.id.text_total_income_hint);
        mTextTotalAmountHint.setText("待收利息（元）");
        mTextTotalAmount.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        mTextTotalAmount.setText(NumberFormatter.formatDefault(totalAmounted));
        adapter = new AdapterMineFixedUnreceivedInterest();
        listView.setAdapter(adapter);
        listView.addHeaderView(header);
        // Direction 1 requests page 1 and also shows the loading dialog.
        loadRecords(1,20);
    }

    @Override
    public void loadPage(int pagNo) {
        loadRecords(pagNo, 20);
    }

    public AdapterMineFixedUnreceivedInterest adapter;

    /**
     * 加载定期项目投资记录
     */
    public final void loadRecords(int direction, final int pageSize) {
        // -1 is mapped to page 1, and any other value is used as the page number, so 3 requests
        // page 3.
        int pageNo = direction == -1 ? 1 : direction;
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(pageNo);
        request.setPagesize(pageSize);
        request.projectId = projectId;//	项目ID	long
        request.status = 0;// 查询投资状态
        request.quitType = 2;// 用户退出类型

        // The page asked for, kept for the callback; currentPage only moves to it once that page
        // returns records.
        final int requestedPage = pageNo;
        // Only an explicit first-page request shows the loading dialog; -1 and later pages load
        // without it.
        if (direction == 1) {
            DialogManager.showDefaultLoading(this);
        }
        ApiClient.getInstance(getContext2()).send(this, request, MyProjectInvestmentRecordsResponse.class, (response, header) -> {
            // Drops the response if the screen is closing, so no views are touched after that.
            if (isFinishingOrDestroyed()) return;
            listView.onRefreshComplete();
            // Stops on a failed response; the last flag is true for first-page loads or while
            // currentPage is still 1.
            if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || direction == 1)) return;
            if (!ListUtil.isEmpty(response.projectInvestmentRecords)) {
                listView.setVisibility(View.VISIBLE);
                listView.getRefreshableView().setVisibility(View.VISIBLE);
                currentPage = requestedPage;
                if (requestedPage == 1) {// 首页
                    // Until the stub has been inflated there is no prompt on screen to hide.
                    if (!(findViewById(R.id.empty_prompt) instanceof ViewStub)) {
                        findViewById(R.id.empty_prompt).setVisibility(View.GONE);
                    }
                    adapter.setItems(response.projectInvestmentRecords);
                } else {
                    adapter.addItems(response.projectInvestmentRecords);
                }
                adapter.notifyDataSetChanged();
                // Example: with 40 records in the adapter and totalrows 45, the base class is told
                // 40 of 45 are loaded.
                updateLoadState(adapter.getCount(), response.totalrows);
            } else {
                if (requestedPage == 1) {
                    currentPage = 1;
                    listView.setVisibility(View.GONE);
                    listView.getRefreshableView().setVisibility(View.GONE);
                    // The stub is inflated once, on the first empty first page, and its text is
                    // set; after that the inflated view is simply shown again.
                    if (findViewById(R.id.empty_prompt) instanceof ViewStub) {
                        ((ViewStub) findViewById(R.id.empty_prompt)).inflate();
                        findViewById(R.id.empty_prompt).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) findViewById(R.id.empty_prompt_text);
                        textView.setText("暂时没有符合条件的记录");
                    } else {
                        findViewById(R.id.empty_prompt).setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page keeps the current items and currentPage, and only shows
                    // a toast.
                    AppToast.showResText(R.string.no_more_data);
                }
                updateLoadState(0, 0);
            }
        }, errorListener);
    }

}
