/*
 * Shows a project's investment records with status 0 in a pull-to-refresh list, with a recast
 * action on each row and a rules text fetched separately. onViewReady installs the adapter,
 * registers recastListener on it, and then starts the first records request and the agreement
 * request. A recast tap opens ProjectRecastTypeActivity with request code 2000. The result comes
 * back through onActivityResult, which updates the matching record's continueInvestType and
 * reloads the first page. Paging follows the same replace, append or empty-state flow as the
 * status 1 record list.
 */
package app.chart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.adapter.AdapterLianshengFixedLoaningRecord;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;

import app.adapter.callback.ValueListener;
import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.AppToast;

import java.util.List;

public class LoaningRecordsFragment extends PullToRefreshListFragment {
    public AdapterLianshengFixedLoaningRecord adapter;
    public long projectId;
    public String agreementBody;

    //监听出借转投
    public ValueListener recastListener = (investmentId, recastRate, continueInvestType) -> {
        // A recast tap that arrives while the fragment has no activity is ignored.
        if (getActivity() == null) {
            return;
        }
        // The extras carry the rate, a flag that is true only when continueInvestType is 1, and
        // the record id. onActivityResult reads back recastType and investmentId.
        Intent intent = new Intent(getContext(), ProjectRecastTypeActivity.class);
        intent.putExtra("recastRate", recastRate);
        intent.putExtra("recastType", continueInvestType == 1);
        intent.putExtra("investmentId", investmentId);
        // Started through the activity with code 2000, so the result reaches the activity's
        // onActivityResult. That handler has to pass it on for this fragment's onActivityResult to
        // run.
        getActivity().startActivityForResult(intent, 2000);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_loaned_lst, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Uses the same argument key as the status 1 list; the id is 0 when absent.
        projectId = getArguments().getLong("extra_bundle", 0);
        pageSize = 20;
        adapter = new AdapterLianshengFixedLoaningRecord();
        pullList.setAdapter(adapter);
        // The listener is registered before either request is sent.
        adapter.setRecastListener(recastListener);
        loadRecords(currentPage, pageSize);
        // Sent right after the records request, without waiting for that reply.
        loadAgreement();
    }

    @Override
    public void loadPage(int pageNo) {
        loadRecords(pageNo, pageSize);
    }

    public final void loadAgreement() {
        // Asks for the agreement list under a fixed code string; only the first item's body is
        // used.
        GetAgreementListRequest request = new GetAgreementListRequest("FuTouGuiZeShuoMing");
        DialogManager.showDefaultLoading(getContext());
        ApiClient.getInstance(getContext()).sendQuiet(getContext(), request, GetAgreementListResponse.class,
                (response, extras) -> {
                    // A failed check leaves agreementBody and the adapter's text unchanged.
                    if (!ApiClient.checkResponse(getContext(), response, null, true)) {
                        return;
                    }
                    // Null data, null items or an empty list all keep the previous text. Otherwise
                    // the first item's body is trimmed, stored and handed to the adapter.
                    if (response.data != null && response.data.items != null && !response.data.items.isEmpty()) {
                        agreementBody = response.data.items.get(0).body.trim();
                        adapter.setAgreementText(agreementBody);
                    }
                },
                error -> {
                    // On a network error the loading dialog is cleared and a network-error toast
                    // is shown; agreementBody stays as it was.
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.error_network);
                });
    }

    /**
     * Builds the same request as the status 1 list but with status 0 and quitType 2. A pageNo of
     * -1 is sent as firstPage, and the loading dialog appears only when the caller passed
     * firstPage itself.
     */
    public final void loadRecords(int pageNo, int pageSize) {
        int resolvedPageNo = (pageNo == -1 ? firstPage : pageNo);
        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(resolvedPageNo);
        request.setPagesize(pageSize);
        request.projectId = projectId;
        request.status = 0;
        request.quitType = 2;
        if (pageNo == firstPage) {
            DialogManager.showDefaultLoading(getContext());
        }
        int finalPageNo = resolvedPageNo;
        ApiClient.getInstance(getContext()).send(this, request, MyProjectInvestmentRecordsResponse.class,
                (response, extras) -> {
                    // A reply that arrives once the activity is unavailable is ignored before any
                    // view or field changes.
                    if (isActivityUnavailable()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    pullList.onRefreshComplete();
                    // The last argument is true for any first-page load. A failed check turns a
                    // currentPage of -1 into firstPage and stops.
                    if (!ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                        if (this.currentPage == -1) {
                            this.currentPage = firstPage;
                        }
                        return;
                    }
                    if (!ListUtil.isEmpty(response.projectInvestmentRecords)) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);
                        // currentPage takes the resolved page only when records came back.
                        this.currentPage = finalPageNo;
                        if (this.currentPage == firstPage) {
                            if (!(findViewByIdSafe(R.id.stub_empty_viewtext) instanceof ViewStub)) {
                                findViewByIdSafe(R.id.stub_empty_viewtext).setVisibility(View.GONE);
                            }
                            adapter.setItems(response.projectInvestmentRecords);
                        } else {
                            adapter.addItems(response.projectInvestmentRecords);
                        }
                        adapter.notifyDataSetChanged();
                        // Compares the adapter's whole count with the server's totalrows, not just
                        // this page.
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // Only an empty first page switches to the empty view; an empty later page
                        // keeps the list and shows a toast instead.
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
                        updatePullMode(0, 0);
                    }
                }, responseCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 2000 is handled; any other code, a cancel or null data
        // returns with nothing changed.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing recastType extra counts as true, which maps to continueInvestType 1; a
                // missing investmentId counts as 0.
                boolean continueInvestType = data.getBooleanExtra("recastType", true);
                long investmentId = data.getLongExtra("investmentId", 0);
                List<MyProjectInvestmentRecordsResponse.ProjectInvestment> projectInvestments = adapter.getItems();
                // With no loaded records there is nothing to update.
                if (ListUtil.isEmpty(projectInvestments)) {
                    return;
                }
                // Only the first record with a matching id changes. For example, recastType false
                // for id 42 sets that record's continueInvestType to 0, redraws the list, then
                // reloads firstPage, whose non-empty reply replaces the items.
                for (MyProjectInvestmentRecordsResponse.ProjectInvestment investment : projectInvestments) {
                    if (investment != null && investment.id == investmentId) {
                        investment.continueInvestType = continueInvestType ? 1 : 0;
                        adapter.notifyDataSetChanged();
                        loadPage(firstPage);
                        return;
                    }
                }
            }
        }
    }
}
