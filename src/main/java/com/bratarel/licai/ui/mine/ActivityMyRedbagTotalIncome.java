/*
 * 累计红包奖励 screen: a paged list of cash-back red-bag rewards under a header showing the accumulated
 * total. initViews inflates the header, attaches the adapter and starts the first load. loadPage
 * sends every later request through loadRedbagList with the same two status codes. Each successful
 * response refreshes the header total. It then replaces the list on page 1, appends on later
 * pages, or shows an empty state when the first page is empty.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListRequest;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMyRedbagTotalIncome;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.AppToast;

/**
 * 累计红包奖励
 */

public class ActivityMyRedbagTotalIncome extends Activity_PullList_base {

    public TextView totalAmountView;//累计红包奖励总额数额
    public AdapterMyRedbagTotalIncome adapter;
    /**
     * These two status codes are sent as the statuses filter on every page request, including the
     * first.
     */
    public int[] redbagStatuses = {1, 3};

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        headerView = View.inflate(this, R.layout.header_my_redbag_total_income, null);
        // The header is inflated separately, so its total view is looked up from headerView and
        // not from the activity layout.
        totalAmountView = (TextView) headerView.findViewById(R.id.tv_totalAmount);
        adapter = new AdapterMyRedbagTotalIncome();
        this.listView.addHeaderView(headerView);
        this.listView.setAdapter(adapter);
        // The first load uses the inherited currentPage as its page number.
        loadRedbagList(currentPage, redbagStatuses);
    }

    public View headerView;

    @Override
    public void onInit() {
        this.setContentView(R.layout.activity_base_pull);
        this.setTitleText("累计红包奖励");
        this.setupBackButton();
    }

    @Override
    public void loadPage(int requestedPage) {
        loadRedbagList(requestedPage, redbagStatuses);
    }

    /**
     * 加载累计红包奖励列表
     */
    public final void loadRedbagList(final int requestPageno, int[] statuses) {
        // Unlike the interest lists, this request carries the session id held statically on the
        // login response. It also passes requestPageno through unchanged, even when it is -1.
        GetRedMoneyListRequest message_info = new GetRedMoneyListRequest();
        message_info.setSessionId(P2PLoginResponse.sSessionId);
        message_info.setPageno(requestPageno);//setPageno
        message_info.setPagesize(this.pageSize);//setPagesize
        // Tags the request with cashBackCoupon alongside the status filter.
        message_info.vtag = "cashBackCoupon";
        message_info.statuses = statuses;

        if (requestPageno == 1) {
            DialogManager.showDefaultLoading(this);
        }
        //发送网络请求
        ApiClient.getInstance(getContext2()).send(this, message_info, GetRedMoneyListResponse.class,
                (response, responseHeader) -> {
                    if (ActivityMyRedbagTotalIncome.this.isFinishingOrDestroyed())
                        return;
                    // The loading dialog is reset before the response is checked, so it closes
                    // whether the check fails, the page is empty, or rows arrive.
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();

                    if (!ApiClient.checkResponse(getContext2(), response, null, currentPage == 1 || requestPageno == 1)) {
                        // After a failed check, a currentPage still at -1 is set to 1, so later
                        // loads continue from a real page number.
                        if (currentPage == -1) {
                            currentPage = 1;
                        }
                        return;
                    }
                    // The header total is updated from every response that passes the check, even
                    // one with no rows.
                    totalAmountView.setText(NumberFormatter.formatDefault(response.getTotalAmount()));
                    if (response.getGiftMoneys() != null && response.getGiftMoneys().size() > 0) {//如果网络请求数据不为空
                        listView.setVisibility(View.VISIBLE);
                        listView.getRefreshableView().setVisibility(View.VISIBLE);
                        // currentPage advances only when the page actually has rows, so an empty
                        // later page leaves it on the last page that had data.
                        currentPage = requestPageno;
                        if (currentPage == 1) {
                            if (!(findViewById(R.id.ll_empty_container) instanceof ViewStub)) {
                                findViewById(R.id.ll_empty_container).setVisibility(View.GONE);
                            }
                            adapter.setItems(response.getGiftMoneys());
                        } else {
                            adapter.addItems(response.getGiftMoneys());
                        }
                        adapter.notifyDataSetChanged();
                        // Reports the rows now in the adapter against the server's count, for
                        // example 20 of 27.
                        updateLoadState(adapter.getCount(), response.getCount());
                    } else {
                        // An empty first page hides the list. The first time, it inflates the stub
                        // and writes the no-reward message; after that, it shows the
                        // already-inflated container again.
                        if (requestPageno == 1) {//请求第一页时
                            currentPage = 1;
                            listView.setVisibility(View.GONE);
                            listView.getRefreshableView().setVisibility(View.GONE);
                            if (findViewById(R.id.ll_empty_container) instanceof ViewStub) {
                                ((ViewStub) findViewById(R.id.ll_empty_container)).inflate();
                                ((TextView) findViewById(R.id.tv_empty_description))
                                        .setText("当前暂无红包奖励");
                            } else {
                                findViewById(R.id.ll_empty_container).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page leaves the list as it is and only shows a
                            // no-more-data toast.
                            AppToast.showResText(R.string.g_request_no_more_data);
                        }
                        updateLoadState(0, 0);
                    }
                }, errorListener);
    }
}
