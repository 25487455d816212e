/*
 * Lists interest-transfer records for one project in a paged pull-to-refresh list. initViews reads
 * the project id from the intent, attaches the adapter and loads the first page. loadPage
 * overrides the pull-list hook and forwards to the same loader. Each load queries redeem applies
 * with status 2 and quit type 4, and either replaces or appends items depending on the page. When
 * the first page comes back empty, the list is replaced by an empty-state view.
 */
package com.bratarel.licai.ui.mine;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchRedeemAppliesRequest;
import com.bratarel.licai.fep.message.protocol.SearchRedeemAppliesResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterInterestTransferRecord;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.AppToast;

public class ActivityInterestTransferRecord extends Activity_PullList_base {
    public AdapterInterestTransferRecord adapter4;
    /**
     * Taken from the "project_id" extra; 0 when the extra is absent.
     */
    public long projectId;

    @Override
    public void loadPage(int page) {
        loadRecords(page, pageSize);
    }

    @Override
    public String getPageName() {
        return "使用利息转让权记录";
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("使用利息转让权记录");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        projectId = getIntent().getLongExtra("project_id", 0L);
        adapter4 = new AdapterInterestTransferRecord();
        listView.setAdapter(adapter4);
        // The first load uses currentPage and pageSize from the base class.
        loadRecords(currentPage, pageSize);
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(2131492942);
    }

    /**
     * A page of -1 is sent as page 1, and p is what becomes currentPage. The original page still
     * decides the loading dialog, so page -1 sends pageno 1 without showing that dialog.
     */
    public final void loadRecords(final int page, int pageSize) {
        final int p = page == -1 ? 1 : page;
        SearchRedeemAppliesRequest request = new SearchRedeemAppliesRequest();
        request.pageno = p;
        request.pagesize = pageSize;
        request.status = 2;
        request.quitType = 4;
        request.projectId = projectId;
        if(page == 1) {
            DialogManager.showDefaultLoading(this);//先让菊花[○･｀Д´･ ○] 自己转一会儿吧...
        }
        ApiClient.getInstance(getContext2()).send(this, request, SearchRedeemAppliesResponse.class,
                (response, headers) -> {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    // Stops the pull indicator before the response is checked, so it stops on
                    // failed responses as well.
                    listView.onRefreshComplete();
                    // Passes true as the last argument only when the first page is involved, that
                    // is when currentPage or page is 1.
                    if(!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || page == 1)) {
                        return;
                    }
                    if(!ListUtil.isEmpty(response.redeemApplyList)) {
                        listView.setVisibility(View.VISIBLE);
                        listView.getRefreshableView().setVisibility(View.VISIBLE);
                        // currentPage advances only when records arrive, so an empty later page
                        // leaves it unchanged.
                        currentPage = p;
                        if(p == 1) {
                            // The empty-state view starts as a ViewStub; until it is inflated
                            // there is nothing to hide.
                            if (!(findViewById(R.id.ll_no_data_fly) instanceof ViewStub)) {
                                findViewById(R.id.ll_no_data_fly).setVisibility(View.GONE);
                            }
                            adapter4.setItems(response.redeemApplyList);
                        } else {
                            adapter4.addItems(response.redeemApplyList);
                        }
                        adapter4.notifyDataSetChanged();
                        // Receives the loaded item count and the server's total, for example 20
                        // loaded out of 35 rows.
                        updateLoadState(adapter4.getCount(), response.totalrows);
                    }
                    else {
                        if(p == 1) {
                            currentPage = 1;
                            listView.setVisibility(View.GONE);
                            listView.getRefreshableView().setVisibility(View.GONE);
                            // The first empty result inflates the stub once and sets its message;
                            // later empty results only show the already inflated view.
                            if (findViewById(R.id.ll_no_data_fly) instanceof ViewStub) {
                                ViewStub stub = ((ViewStub) findViewById(R.id.ll_no_data_fly));
                                stub.inflate();
                                findViewById(R.id.ll_no_data_fly).setVisibility(View.VISIBLE);
                                TextView tv = (TextView)findViewById(R.id.textView);
                                tv.setText("暂无符合条件的记录");
                            }else{
                                findViewById(R.id.ll_no_data_fly).setVisibility(View.VISIBLE);
                            }
                        }
                        else
                            AppToast.showResText(2131755403);
                        // Both empty cases report zero loaded and zero total.
                        updateLoadState(0, 0);
                    }
                },
                errorListener);
    }


}
