/*
 * Shows a project's investment records with status 1 in a pull-to-refresh list, one page at a
 * time. onViewReady reads the project id, installs the adapter and requests the current page, and
 * the base class sends later pages through loadPage into loadRecords. A non-empty reply replaces
 * the list on the first page and appends to it on later pages. An empty first page shows the
 * empty-text view, while an empty later page shows a no-more-results toast. Each outcome then sets
 * the pull mode from the counts.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.adapter.AdapterLianshengFixedLoanedRecord;

import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.AppToast;

public class InvestmentRecordsFragment extends PullToRefreshListFragment {

    public AdapterLianshengFixedLoanedRecord adapter;
    public long projectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_loaned_lst, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The id is the long stored under extra_bundle, and 0 when absent; getArguments must not
        // be null here.
        projectId = getArguments().getLong("extra_bundle", 0);
        // The base page size is overridden before the first request is built.
        pageSize = 20;
        adapter = new AdapterLianshengFixedLoanedRecord();
        pullList.setAdapter(adapter);
        loadRecords(currentPage, pageSize);
    }

    @Override
    public void loadPage(int pageNo) {
        loadRecords(pageNo, pageSize);
    }

    public final void loadRecords(int pageNo, int pageSize) {
        // A page number of -1 is sent as firstPage, so loadRecords(-1, 20) requests firstPage with
        // 20 rows.
        int resolvedPageNo = (pageNo == -1 ? firstPage : pageNo);
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(resolvedPageNo);
        request.setPagesize(pageSize);
        request.projectId = projectId;
        request.status = 1;
        request.quitType = 2;
        // The test uses the caller's pageNo, not the resolved one, so a -1 request that resolves
        // to firstPage shows no loading dialog.
        if (pageNo == firstPage) {
            DialogManager.showDefaultLoading(getContext());
        }
        int finalPageNo = resolvedPageNo;
        ApiClient.getInstance(getContext()).send(this, request, MyProjectInvestmentRecordsResponse.class,
                (response, extras) -> {
                    // A reply that arrives after the activity is gone is dropped before any view
                    // is touched.
                    if (isActivityUnavailable()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    pullList.onRefreshComplete();
                    // The last argument is true when either the current or the requested page is
                    // firstPage. On failure, a currentPage still at -1 is set to firstPage so
                    // later loads have a real page number.
                    if (!ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                        if (this.currentPage == -1) {
                            this.currentPage = firstPage;
                        }
                        return;
                    }
                    if (!ListUtil.isEmpty(response.projectInvestmentRecords)) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);
                        // currentPage moves only on a non-empty reply, so a failed or empty later
                        // page leaves it unchanged.
                        this.currentPage = finalPageNo;
                        if (this.currentPage == firstPage) {
                            // When the lookup no longer yields a ViewStub, the empty view is taken
                            // to be inflated and is hidden. Before inflation there is nothing to
                            // hide.
                            if (!(findViewByIdSafe(R.id.stub_empty_viewtext) instanceof ViewStub)) {
                                findViewByIdSafe(R.id.stub_empty_viewtext).setVisibility(View.GONE);
                            }
                            adapter.setItems(response.projectInvestmentRecords);
                        } else {
                            adapter.addItems(response.projectInvestmentRecords);
                        }
                        adapter.notifyDataSetChanged();
                        // Passes the adapter's full item count, not this page's size, together
                        // with the server's totalrows.
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // An empty first page hides the list and shows the empty text, inflating
                        // the stub and setting its message on first use. An empty later page only
                        // raises a toast.
                        if (finalPageNo == firstPage) {
                            this.currentPage = firstPage;
                            pullList.setVisibility(View.GONE);
                            pullList.getRefreshableView().setVisibility(View.GONE);
                            if (findViewByIdSafe(R.id.stub_empty_viewtext) instanceof ViewStub) {
                                ((ViewStub) findViewByIdSafe(R.id.stub_empty_viewtext)).inflate();
                                ((TextView) findViewByIdSafe(R.id.textView3)).setText("暂时没有符合条件的记录");
                            } else {
                                findViewByIdSafe(R.id.stub_empty_viewtext).setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppToast.showResText(R.string.common_toast_query_no_more_result);
                        }
                        // Both empty cases pass zero counts to updatePullMode.
                        updatePullMode(0, 0);
                    }
                }, responseCallback);
    }
}
