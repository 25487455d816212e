/*
 * Lists the projects whose repayments are still in progress, with a summary block of count, total
 * amount, principal and interest. Data is fetched when the tab first becomes visible and on every
 * pull-to-refresh page request, and both paths go through loadReturnCalendars. On a non-empty
 * result the list and summary are shown. An empty result hides the list and shows an empty prompt
 * inflated from a stub. The summary's hint label opens a dialog whose text links to the terms of
 * use.
 */
package com.bratarel.licai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.adapter.AdapterReturnCalendar;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.TypefaceCache;
import app.ui.listener.PullToRefreshListFragment;

public class FragmentReturnCalendarReturning extends PullToRefreshListFragment{

    @BindView(R.id.rlTotalInfo)
    public RelativeLayout rlTotalInfo;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;
    @BindView(R.id.tvTotalPrincipal)
    public TextView tvTotalPrincipal;
    @BindView(R.id.tvTotalInterest)
    public TextView tvTotalInterest;
    @BindView(R.id.tvTotalInterestHint)
    public TextView tvTotalInterestHint;

    public AdapterReturnCalendar adapter;
    /**
     * Last response; it is null until a request succeeds, and setUserVisibleHint loads data while
     * it is null.
     */
    public ReturnCalendarListResponse response;

    /**
     * Sent in the request only when allProjects is false.
     */
    public long projectId;
    public boolean allProjects;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_return_calendar_returning, inflater, container,
                savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only while no response is stored, so coming back to the tab does not reload.
        if (isVisibleToUser && response == null) {
            loadReturnCalendars();
        }
    }

    @Override
    public String getTitle() {
        return "4.6.2.2.1回款中";
    }

    //控件初始化完成
    @Override
    public void onViewReady() {
        super.onViewReady();
        //外部参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The project id is read under the key "extra_bundle". Missing values give 0 and
            // false.
            projectId = bundle.getLong("extra_bundle", 0L);
            allProjects = bundle.getBoolean("extra_key_all_projects", false);
        }

        // The adapter receives the same "Repaying" status the request sends.
        adapter = new AdapterReturnCalendar("Repaying", true);
        pullList.setAdapter(adapter);

        //不是倒序，也就没有“首先回款的项目”标签
        View tvFirstLabel = findViewByIdSafe(R.id.tvFirstLabel);
        tvFirstLabel.setVisibility(View.GONE);

        //设置字体
        tvCount.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        tvTotalAmount.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));

        // The summary stays hidden until showSummary finds a non-empty list.
        rlTotalInfo.setVisibility(View.GONE);
    }

    @Override
    public void loadPage(int pageId) {
        loadReturnCalendars();
    }

    /**
     * 请求回款日历
     */
    public final void loadReturnCalendars() {
        ReturnCalendarListRequest request = new ReturnCalendarListRequest();
        if (!allProjects) {
            request.projectId = projectId;
        }
        request.status = "Repaying";

        // The success callback resets this dialog; failures go to the inherited responseCallback.
        DialogManager.showDefaultLoading(getContext());
        ApiClient.getInstance(getContext())
                .send(this, request, ReturnCalendarListResponse.class, (response, headers) -> {
                    if (isActivityUnavailable())
                        return;

                    //get request success
                    DialogManager.resetLoading();
                    // Ends the pull-to-refresh indicator before the list is updated, on both the
                    // empty and non-empty paths.
                    pullList.onRefreshComplete();
                    this.response = response;
                    if (response.projectInvestmentPhases != null && response.projectInvestmentPhases.size() > 0) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);
                        adapter.setItems(response.projectInvestmentPhases);
                        adapter.notifyDataSetChanged();
                        // Passes the number of loaded items and the server count to the pull-mode
                        // logic.
                        updatePullMode(adapter.getCount(), response.count);
                    } else {
                        // On an empty result the list is hidden. The first time the id resolves to
                        // a ViewStub, the stub is inflated and its prompt set. Afterwards, the
                        // view found under that id is only made visible.
                        pullList.setVisibility(View.GONE);
                        pullList.getRefreshableView().setVisibility(View.GONE);
                        //inflate 空空如也
                        if (findViewByIdSafe(R.id.emptyViewStub) instanceof ViewStub) {
                            ((ViewStub) findViewByIdSafe(R.id.emptyViewStub)).inflate();
                            ((TextView) findViewByIdSafe(R.id.tvEmptyPrompt)).setText("暂无记录");
                        } else {
                            findViewByIdSafe(R.id.emptyViewStub).setVisibility(View.VISIBLE);
                        }
                        // Zero items and a zero count, passed in place of real totals.
                        updatePullMode(0, 0);
                    }

                    // Runs on both paths, so an empty result also hides the summary block.
                    showSummary(response);

                }, responseCallback);
    }

    public final void showSummary(ReturnCalendarListResponse response) {
        if (response == null) return;

        // The summary shows only when the list has entries; a null or empty list hides it.
        if (response.projectInvestmentPhases != null &&
                response.projectInvestmentPhases.size() > 0) {
            rlTotalInfo.setVisibility(View.VISIBLE);

            tvCount.setText(String.valueOf(response.count));
            tvTotalAmount.setText(NumberFormatter.formatTwoDecimalsAlt(response.totalAmount));
            tvTotalPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(response.totalPrincipal));
            tvTotalInterest.setText(NumberFormatter.formatTwoDecimalsAlt(response.totalInterest));

            // The listener is set again on each refresh and replaces the previous one. Inside the
            // dialog, a tap on txtHint opens the terms of use.
            tvTotalInterestHint.setOnClickListener((view) -> {
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                DialogManager.getInstance()
                        .showWithOptions(view.getContext(),
                                        R.layout.dialog_layout_return_calendar_hint, options)
                        .findViewById(R.id.txtHint).setOnClickListener((v) -> {
                    Navigator.openUseTerm(v.getContext());
                });
            });
        } else {
            rlTotalInfo.setVisibility(View.GONE);
        }
    }
}
