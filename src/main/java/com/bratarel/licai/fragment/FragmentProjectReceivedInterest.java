/*
 * Shows a paged, pull-to-refresh list of projects and their received interest, under a header that
 * holds the running total. onViewReady styles the header and attaches the adapter.
 * setUserVisibleHint starts loading once the page is visible and no reply is stored, and later
 * pages come in through loadPage(int). Each loadPage sends one GetDailyEarningsRequest. Its
 * callback stores the reply, shows the total, and then fills the adapter, appends to it, or shows
 * the empty image. When the header hint is tapped, the stored reply's total goes to the detail
 * screen.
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
import com.bratarel.licai.ui.adapter.AdapterProjectReceivedInterest;
import com.bratarel.licai.ui.mine.ActivityMineTotalReceivedInterest;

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

public class FragmentProjectReceivedInterest extends PullToRefreshListFragment {

    @BindView(R.id.textView_total_income)
    public TextView mTextTotalIncome;

    @BindView(R.id.textView_total_income_hint)
    public TextView mTextTotalIncomeHint;


    /**
     * Created in onViewReady. The request callback replaces its items on the first page and
     * appends to them on later pages, so it must exist before any reply is handled.
     */
    public AdapterProjectReceivedInterest adapter;
    /**
     * Holds the latest reply and is written before the availability check. It stays null until the
     * first callback runs, and that null is what makes setUserVisibleHint load and onClick send
     * 0.00.
     */
    public GetDailyEarningsResponse response;

    /**
     * Forwards the base class's one-argument paging call to the two-argument form, using the
     * inherited pageSize.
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
        // The arrow's top edge is Utils.convertDpToPixel(4.0F) rather than 0. setCompoundDrawables uses bounds
        // exactly as set, so both drawables need bounds before that call.
        drawableRight.setBounds(0, (int) Utils.convertDpToPixel(4.0F), drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        mTextTotalIncomeHint.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        mTextTotalIncomeHint.setText("累计已收利息(元)");
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));

        // Created once per view and shared by every later callback.
        adapter = new AdapterProjectReceivedInterest();
        pullList.setAdapter(adapter);
    }

    /**
     * Both ids reach this method through the view binding. Close switches to tab 0, and the hint
     * opens the received-interest detail screen.
     */
    @OnClick({R.id.textView_close, R.id.textView_total_income_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_close:
                Navigator.openTab(activity, 0);
                break;
            case R.id.textView_total_income_hint:
                Intent intent = new Intent(view.getContext(), ActivityMineTotalReceivedInterest.class);
                // Sends 0.00 when no reply has arrived yet, so the extra under this key is always
                // present as a double.
                intent.putExtra("extra_key_total_received_interest",
                        null == response ? 0.00d : response.totalReceiveInterest);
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
        // The check uses response, not the adapter, so every visibility change repeats the load
        // until some reply has been stored.
        if (isVisibleToUser && null == response) {
            loadPage(currentPage, pageSize);
        }
    }

    /**
     * @param pageNo   页号
     * @param pageSize 页大小
     */
    public final void loadPage(final int pageNo, int pageSize) {
        // Only a first-page request dismisses the loading dialog before sending. Later pages leave
        // the dialog as it is.
        if (pageNo == firstPage) {
            DialogManager.dismissLoading(getContext());
        }

        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pageSize;
        // This type string picks the received-interest data set. The sibling fragments send the
        // same request class with other types.
        request.requestType = "Received_Project_Due_Interest";
        ApiClient.getInstance(getContext()).send(this, request, GetDailyEarningsResponse.class, new ResponseHeadersListener<GetDailyEarningsResponse>() {
            @Override
            public void onResponse(GetDailyEarningsResponse result, Map<String, String> headers) {
                // The reply is stored even when the activity is unavailable, so onClick can still
                // read its total.
                response = result;
                if (isActivityUnavailable()) {
                    return;
                }
                // Ends the refresh indicator before the reply is checked, so a failed reply also
                // stops it.
                pullList.onRefreshComplete();

                // The final flag is true if either the current or the requested page is firstPage.
                // Only a reply that passes checkResponse changes the views below.
                if (ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                    mTextTotalIncome.setText(NumberFormatter.formatDefault(response.totalReceiveInterest));

                    // A reply counts as data only if it has projects and a total above zero. For
                    // example, 3 projects with a total of 0 still take the empty branch.
                    if (response.projects != null && response.projects.size() > 0 && response.totalReceiveInterest > 0) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);

                        // currentPage moves only on a non-empty reply, so a failed or empty later
                        // page leaves it on the last page that loaded.
                        currentPage = pageNo;
                        if (pageNo == firstPage) {
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.GONE);
                            adapter.setItems(response.projects);
                        } else {
                            adapter.addItems(response.projects);
                        }
                        adapter.notifyDataSetChanged();
                        // Gives the base class the loaded row count and the server's totalrows.
                        // For example, 20 rows loaded out of 45 leaves more to fetch.
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // An empty first page hides the list and shows the empty image. An empty
                        // later page keeps the rows already shown and only shows a toast.
                        if (pageNo == firstPage) {
                            currentPage = firstPage;
                            pullList.setVisibility(View.GONE);
                            pullList.getRefreshableView().setVisibility(View.GONE);
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.VISIBLE);
                        } else {
                            AppToast.showResText(R.string.toast_no_next_page);
                        }
                        // Both empty cases pass zero counts for the pull mode.
                        updatePullMode(0, 0);
                    }
                }
            }
        }, responseCallback);
    }

}
