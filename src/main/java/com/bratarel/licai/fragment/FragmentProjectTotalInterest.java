/*
 * Shows a paged, pull-to-refresh list of projects and their total interest, with the overall
 * figure in the header. onViewReady styles the header and attaches the adapter. setUserVisibleHint
 * loads the current page once the page is visible and no reply is stored, and further pages arrive
 * through loadPage(int). Each request's callback stores the reply, writes totalInterest, and then
 * replaces rows, appends rows, or shows the empty image. The stored total is passed on when the
 * header hint opens the daily-interest screen.
 */
package com.bratarel.licai.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.adapter.AdapterProjectTotalInterest;
import com.bratarel.licai.ui.mine.ActivityMineProjectDailyInterest;

import com.github.mikephil.charting.utils.Utils;
import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.AppToast;
import app.util.TypefaceCache;

import java.util.Map;

public class FragmentProjectTotalInterest extends PullToRefreshListFragment {

    @BindView(R.id.textView_total_income)
    public TextView mTextTotalIncome;

    @BindView(R.id.textView_total_income_hint)
    public TextView mTextTotalIncomeHint;


    /**
     * Built in onViewReady. The callback replaces its items for the first page and adds to them
     * for later pages.
     */
    public AdapterProjectTotalInterest adapter;
    /**
     * Holds the last reply and is set before the availability check. It stays null until a
     * callback runs, which drives both the reload in setUserVisibleHint and the 0.00 fallback in
     * onClick.
     */
    public GetDailyEarningsResponse response;

    /**
     * Forwards to the two-argument load with the inherited pageSize.
     */
    @Override
    public void loadPage(int pageNo) {
        loadPage(pageNo, pageSize);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_clock);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_small_arrow);
        // Offsets the arrow's top by Utils.convertDpToPixel(3.0F). setCompoundDrawables draws with the bounds as
        // given, so both drawables need bounds before it is called.
        drawableRight.setBounds(0, (int) Utils.convertDpToPixel(3.0F), drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        mTextTotalIncomeHint.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        mTextTotalIncomeHint.setText("累计利息(元)");
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));

        // A single adapter serves every page loaded while this view exists.
        adapter = new AdapterProjectTotalInterest();
        pullList.setAdapter(adapter);
    }

    /**
     * Both ids are wired through the view binding. Close goes to tab 0, and the hint opens the
     * daily-interest screen.
     */
    @OnClick({R.id.textView_close, R.id.textView_total_income_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_close:
                Navigator.openTab(activity, 0);
                break;
            case R.id.textView_total_income_hint:
                Intent intent = new Intent(view.getContext(), ActivityMineProjectDailyInterest.class);
                // Falls back to 0.00 before any reply, so the extra is always a double.
                intent.putExtra("extra_key_total_interest",
                        null == response ? 0.00d : response.totalInterest);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_project_clock_base, inflater, container, savedInstanceState);
    }

    /**
     * 页面可见且尚无数据时加载当前页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A failed or empty reply is still stored, so one reply of any kind stops further loads on
        // visibility.
        if (isVisibleToUser && null == response) {
            loadPage(currentPage, pageSize);
        }
    }

    /**
     * @param pageNo   页号
     * @param pageSize 页大小
     */
    public final void loadPage(final int pageNo, int pageSize) {
        // Only a request for the first page dismisses the loading dialog before sending.
        if (pageNo == firstPage) {
            DialogManager.dismissLoading(getContext());
        }

        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pageSize;
        // This type asks for total project interest. The other fragments send the same request
        // class with a different type.
        request.requestType = "Total_Project_Interest";
        ApiClient.getInstance(getContext()).send(this, request, GetDailyEarningsResponse.class, new ResponseHeadersListener<GetDailyEarningsResponse>() {
            @Override
            public void onResponse(GetDailyEarningsResponse result, Map<String, String> headers) {
                // The reply is kept even if the views can no longer be updated.
                response = result;
                if (isActivityUnavailable()) {
                    return;
                }
                // The refresh indicator is ended before the reply is checked.
                pullList.onRefreshComplete();

                // The final flag is true when either the current or the requested page is
                // firstPage. Views change only if checkResponse accepts the reply.
                if (ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                    mTextTotalIncome.setText(NumberFormatter.formatDefault(response.totalInterest));

                    // A reply must have at least one project and a total above 0.0 to be shown.
                    // For example, 5 projects with a total of 0.0 go to the empty branch.
                    if (response.projects != null && response.projects.size() > 0 && response.totalInterest > 0.0d) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);

                        // The page number is recorded only for a non-empty reply.
                        currentPage = pageNo;
                        if (pageNo == firstPage) {
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.GONE);
                            adapter.setItems(response.projects);
                        } else {
                            adapter.addItems(response.projects);
                        }
                        adapter.notifyDataSetChanged();
                        // Passes the row count and totalrows so the base class can decide whether
                        // more pages remain. For example, 40 rows loaded of 40 means none remain.
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // On the first page, the list is hidden and the empty image shown. On a
                        // later page, the loaded rows stay and a toast is shown.
                        if (pageNo == firstPage) {
                            currentPage = firstPage;
                            pullList.setVisibility(View.GONE);
                            pullList.getRefreshableView().setVisibility(View.GONE);
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.VISIBLE);
                        } else {
                            AppToast.showResText(R.string.toast_no_next_page);
                        }
                        // Zero counts are passed in both empty cases.
                        updatePullMode(0, 0);
                    }
                }
            }
        }, responseCallback);
    }
}
