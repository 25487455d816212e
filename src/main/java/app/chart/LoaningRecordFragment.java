/*
 * Paged pull-to-refresh list of investment records for one project, requested with status 0 and
 * quitType 1. It reads its project id and loads its pages in the same way as LoanedRecordFragment.
 * It also hands the project id to the adapter and uses a listener that can open the recast screen.
 * While the fragment is alive it is registered on the default EventBus, and each EmptyHolder event
 * reloads the first page. Hint taps fetch an agreement by code and show its first item in a
 * dialog.
 */
package app.chart;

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
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.adapter.AdapterLianShengNormalLoaningRecord;

import app.network.ApiClient;
import app.holder.EmptyHolder;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.AppToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 投资记录申请中
 */
public class LoaningRecordFragment extends PullToRefreshListFragment {

    /**
     * Read from the "extra_bundle" argument, 0 if absent; used for the requests and passed to the
     * adapter.
     */
    public long projectId;
    public AdapterLianShengNormalLoaningRecord recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_pull_to_refresh_listview, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        projectId = getArguments().getLong("extra_bundle", 0);

        recordAdapter = new AdapterLianShengNormalLoaningRecord();
        pullList.setAdapter(recordAdapter);
        // The adapter gets the same project id that the requests use.
        recordAdapter.setRecordId(projectId);
        recordAdapter.setListener(new LoaningRecordListener(this));

        // currentPage is the base class's value; -1 is mapped to firstPage inside loadRecords.
        loadRecords(currentPage, pageSize);
    }

    @Override
    public void loadPage(int page) {
        loadRecords(page, pageSize);
    }

    /**
     * 加载投资记录申请中数据
     * @param page page
     * @param pageCount 每页请求数据量
     */
    public final void loadRecords(int page, final int pageCount) {
        // A page of -1 means the first page, so loadRecords(-1, n) sends firstPage.
        final int requestedPage = page == -1 ? firstPage : page;

        MyProjectInvestmentRecordsRequest request = new MyProjectInvestmentRecordsRequest();
        request.setPageno(requestedPage);
        request.setPagesize(pageCount);
        request.projectId = projectId;
        // status 0 is the only request field that differs from LoanedRecordFragment's load.
        request.status = 0;
        request.quitType = 1;
        if (page == firstPage) {
            DialogManager.showDefaultLoading(getContext());
        }

        ApiClient.getInstance(getContext()).send(this, request, MyProjectInvestmentRecordsResponse.class, (result, headers) -> {
            if (isActivityUnavailable()) { //防止Fragment回调时已经destroy
                return;
            }
            // Runs before the response check, so the loading dialog and the pull spinner stop
            // whether or not the response is accepted.
            DialogManager.resetLoading();
            pullList.onRefreshComplete();
            // The flag passed on is true when either page is the first. A currentPage of -1 is set
            // to firstPage on rejection, so later loads use a valid page number.
            if (!ApiClient.checkResponse(getContext(),result, null,currentPage == firstPage || page == firstPage)) {
                if (currentPage == -1) {
                    currentPage = firstPage;
                }
                return;
            }

            List<MyProjectInvestmentRecordsResponse.ProjectInvestment> projectInvestmentRecords = result.projectInvestmentRecords;
            if (!ListUtil.isEmpty(projectInvestmentRecords)) {
                pullList.setVisibility(View.VISIBLE);
                pullList.getRefreshableView().setVisibility(View.VISIBLE);

                // Advances only when records arrive; an empty later page leaves currentPage where
                // it was.
                currentPage = requestedPage;
                if (requestedPage == firstPage) { //第一页
                    //空视图尚未展开时仍是ViewStub，只有展开后才隐藏
                    if(!(findViewByIdSafe(R.id.empty_content) instanceof ViewStub)) {
                        findViewByIdSafe(R.id.empty_content).setVisibility(View.GONE);
                    }
                    // On the first page, including each EmptyHolder reload, the items are
                    // replaced, so a refresh never duplicates rows.
                    recordAdapter.setItems(projectInvestmentRecords);
                } else { //后续页面
                    recordAdapter.addItems(projectInvestmentRecords);
                }

                recordAdapter.notifyDataSetChanged();
                // The adapter's total count and this page's size go to updatePullMode.
                updatePullMode(recordAdapter.getCount(), projectInvestmentRecords.size());
            } else { //无数据
                if (requestedPage == firstPage) {
                    // Resetting to firstPage means the next load after an empty first page starts
                    // again from the beginning.
                    currentPage = firstPage;
                    pullList.setVisibility(View.GONE);
                    pullList.getRefreshableView().setVisibility(View.GONE);
                    if (findViewByIdSafe(R.id.empty_content) instanceof ViewStub) {
                        ((ViewStub)findViewByIdSafe(R.id.empty_content)).inflate();
                        ((TextView)findViewByIdSafe(R.id.empty_title)).setText("暂时没有符合条件的记录");
                    } else {
                        findViewByIdSafe(R.id.empty_content).setVisibility(View.VISIBLE);
                    }
                } else { //加载更多时，没有
                    AppToast.showResText(R.string.toast_no_more_data);
                }
                // Both empty cases report zero items and a zero-size page.
                updatePullMode(0, 0);
            }
        }, responseCallback);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept paired with the unregister call in onDestroy over the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An EmptyHolder event reloads from the first page. setData replaces
     * the list instead of appending, and an empty result shows the empty view.
     */
    @Subscribe
    public void onEvent(EmptyHolder empty) {
        // An event posted before onCreate or after onDestroy is not delivered, because
        // registration spans only those two callbacks.
        loadRecords(firstPage, pageSize);
    }

    /**
     * Static entry point used by LoaningRecordListener's hint click.
     */
    public static void showAgreement(LoaningRecordFragment fragment, String code) {
        fragment.showAgreementDialog(code);
    }

    public final void showAgreementDialog(String code) {
        DialogManager.showDefaultLoading(getContext());
        GetAgreementListRequest request = new GetAgreementListRequest(code);
        // sendQuiet is paired with its own error callback that resets loading and shows the
        // network-error toast.
        ApiClient.getInstance(getContext()).sendQuiet(this, request, GetAgreementListResponse.class,  (body, headers) -> {
            if (isActivityUnavailable()) { //防止Fragment回调时已经destroy
                return;
            }
            DialogManager.resetLoading();

            if (!ApiClient.checkResponse(getContext(), body,null,true)) {
                return;
            }
            // Guards against null data, null items and an empty list; in those cases no dialog
            // appears, though loading was already reset.
            if (body.data != null && body.data.items != null && !body.data.items.isEmpty()) {
                ((Activity_base)getActivity()).showDialog("小连提示", body.data.items.get(0).body, "我知道了", "", 1.5f, true, false);
            }
        }, (error) -> {
            DialogManager.resetLoading();
            AppToast.showResText(R.string.toast_network_error);
        });
    }

}
