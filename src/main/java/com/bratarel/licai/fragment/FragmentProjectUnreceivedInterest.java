/*
 * Shows a paged, pull-to-refresh list of projects with interest still to be received, headed by
 * the expected total. onViewReady styles the header, wires the info icon to a dialog, attaches the
 * adapter, and loads the current page right away. Later pages come in through loadPage(int). Each
 * callback stores the reply, writes totalExceptedInterest, and fills, appends to, or empties the
 * list.
 */
package com.bratarel.licai.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.adapter.AdapterProjectUnreceivedInterest;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.AppToast;
import app.util.TypefaceCache;

import java.util.Map;

public class FragmentProjectUnreceivedInterest extends PullToRefreshListFragment {

    @BindView(R.id.textView_total_income)
    public TextView mTextTotalIncome;

    @BindView(R.id.textView_total_income_hint)
    public TextView mTextTotalIncomeHint;

    /**
     * Made visible in onViewReady. Tapping it opens the expected-earning dialog.
     */
    @BindView(R.id.iv_total_income_hint)
    public ImageView ivTotalIncomeHint;

    /**
     * Created in onViewReady before the first load is sent, so the callback can always write into
     * it.
     */
    public AdapterProjectUnreceivedInterest adapter;

    /**
     * Forwards to the two-argument form with the inherited pageSize.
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

        // Only a left icon is set here. No arrow is added because this hint has no click action of
        // its own.
        mTextTotalIncomeHint.setCompoundDrawables(drawableLeft, null, null, null);
        ivTotalIncomeHint.setVisibility(View.VISIBLE);
        mTextTotalIncomeHint.setText("待收利息(元)");
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        // Builds a dialog from dialog_expected_earning with a cancel button and a confirm label.
        // The tv_expected_earning view inside the returned dialog opens the usage terms through
        // Navigator.openUseTerm.
        ivTotalIncomeHint.setOnClickListener(view -> {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            dialogManager.showWithOptions(view.getContext(), R.layout.dialog_expected_earning, options)
                .findViewById(R.id.tv_expected_earning)
                .setOnClickListener(view2 -> Navigator.openUseTerm(view2.getContext()));

        });

        adapter = new AdapterProjectUnreceivedInterest();
        pullList.setAdapter(adapter);

        // This fragment loads as soon as its view is ready and does not override
        // setUserVisibleHint to wait for visibility.
        loadPage(currentPage, pageSize);
    }

    /**
     * Only the close id is bound. It switches to tab 0.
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
        // Only a first-page request dismisses the loading dialog before sending.
        if (pageNo == firstPage) {
            DialogManager.dismissLoading(getContext());
        }

        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pageSize;
        // This type string selects the not-yet-received interest data set.
        request.requestType = "Excepted_Project_Due_Interest";
        ApiClient.getInstance(getContext()).send(this, request, GetDailyEarningsResponse.class, new ResponseHeadersListener<GetDailyEarningsResponse>() {
            @Override
            public void onResponse(GetDailyEarningsResponse result, Map<String, String> headers) {
                // Stored before the availability check, so the field holds every reply.
                response = result;
                if (isActivityUnavailable()) {
                    return;
                }
                // Ends the refresh indicator whether or not the reply passes the check.
                pullList.onRefreshComplete();

                // The final flag is true if either the current or the requested page is firstPage.
                // A rejected reply leaves the views untouched.
                if (ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || pageNo == firstPage)) {
                    mTextTotalIncome.setText(NumberFormatter.formatDefault(response.totalExceptedInterest));

                    // Requires at least one project and a total above 0.0. For example, 2 projects
                    // with a total of 0.0 show the empty image on the first page.
                    if (response.projects != null && response.projects.size() > 0 && response.totalExceptedInterest > 0.0d) {
                        pullList.setVisibility(View.VISIBLE);
                        pullList.getRefreshableView().setVisibility(View.VISIBLE);

                        // currentPage advances only on a reply that has data.
                        currentPage = pageNo;
                        if (pageNo == firstPage) {
                            findViewByIdSafe(R.id.imageView_none).setVisibility(View.GONE);
                            adapter.setItems(response.projects);
                        } else {
                            adapter.addItems(response.projects);
                        }
                        adapter.notifyDataSetChanged();
                        // The adapter count and totalrows decide whether more pages can be pulled.
                        updatePullMode(adapter.getCount(), response.totalrows);
                    } else {
                        // An empty first page swaps the list for the empty image. An empty later
                        // page only shows a toast.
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
     * Latest reply, written by every callback, including ones that arrive after the activity is
     * gone.
     */
    public GetDailyEarningsResponse response;
}
