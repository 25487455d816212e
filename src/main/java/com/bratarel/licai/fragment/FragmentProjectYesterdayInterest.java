/*
 * Shows a paged, pull-to-refresh list of projects with yesterday's interest, headed by yesterday's
 * total. onViewReady sets the header icon and typeface, attaches the adapter, and loads the
 * current page right away. Further pages arrive through loadPage(int). Each callback stores the
 * reply, writes yesterdayInterests, and then replaces rows, appends rows, or shows the empty
 * image.
 */
package com.bratarel.licai.fragment;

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
import com.bratarel.licai.ui.adapter.AdapterProjectYesterdayInterest;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.AppToast;
import app.util.TypefaceCache;

import java.util.Map;

public class FragmentProjectYesterdayInterest extends PullToRefreshListFragment {

    @BindView(R.id.textView_total_income)
    public TextView mTextTotalIncome;

    @BindView(R.id.textView_total_income_hint)
    public TextView mTextTotalIncomeHint;


    /**
     * Created in onViewReady before the first request. The callback sets its items on the first
     * page and adds to them afterwards.
     */
    public AdapterProjectYesterdayInterest adapter;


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

        mTextTotalIncomeHint.setCompoundDrawables(drawableLeft, null, null, null);
        mTextTotalIncomeHint.setText("昨日利息(元)");
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));

        adapter = new AdapterProjectYesterdayInterest();
        pullList.setAdapter(adapter);

        // Loads immediately, with no wait for a visibility hint.
        loadPage(currentPage, pageSize);
    }

    /**
     * Only the close id is bound here. It returns to tab 0.
     */
    @OnClick({R.id.textView_close})
    public void onClick(View view) {
        Navigator.openTab(activity, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_project_clock_base, inflater, container, savedInstanceState);
    }

    /**
     * @param pageNo   页号
     * @param pageSize 页大小
     */
    public final void loadPage(final int pageNo, int pageSize) {
        // The loading dialog is dismissed only for first-page requests.
        if (pageNo == firstPage) {
            DialogManager.dismissLoading(getContext());
        }

        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pageSize;
        // This type asks for yesterday's project interest.
        request.requestType = "YesterDay_Project_Interest";
        ApiClient.getInstance(getContext()).send(this, request, GetDailyEarningsResponse.class, new ResponseHeadersListener<GetDailyEarningsResponse>() {
            @Override
            public void onResponse(GetDailyEarningsResponse result, Map<String, String> headers) {
                // Kept even when the activity is unavailable.
                response = result;
                if (isActivityUnavailable()) {
                    return;
                }
                pullList.onRefreshComplete();

                // The final flag is true when either the current or the requested page is
                // firstPage. Views change only if the reply passes the check.
                if (ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                    mTextTotalIncome.setText(NumberFormatter.formatDefault(response.yesterdayInterests));

                    // Needs projects and a total above 0.0. For example, 4 projects with 0.0
                    // interest count as empty.
                    if (response.projects != null && response.projects.size() > 0 && response.yesterdayInterests > 0.0d) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);

                        // currentPage is updated only for a non-empty reply.
                        currentPage = pageNo;
                        if (pageNo == firstPage) {
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.GONE);
                            adapter.setItems(response.projects);
                        } else {
                            adapter.addItems(response.projects);
                        }
                        adapter.notifyDataSetChanged();
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // An empty first page hides the list and shows the empty image. An empty
                        // later page only shows a toast.
                        if (pageNo == firstPage) {
                            currentPage = firstPage;
                            pullList.setVisibility(View.GONE);
                            pullList.getRefreshableView().setVisibility(View.GONE);
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.VISIBLE);
                        } else {
                            AppToast.showResText(R.string.toast_no_next_page);
                        }
                        updatePullMode(0, 0);
                    }
                }
            }
        }, responseCallback);
    }

    /**
     * Written by every callback before the availability check.
     */
    public GetDailyEarningsResponse response;
}
