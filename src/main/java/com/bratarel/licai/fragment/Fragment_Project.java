/*
 * Shows the project list under a summary header of total interest and total loan amount.
 * loadProjects requests searchProjects, orders the reply with groupProjects, and either replaces
 * the adapter items on the first page or appends them on later pages. An EventBus ArgsHolder event
 * reloads the current page at once when the fragment is visible. Otherwise it sets pendingRefresh,
 * and setUserVisibleHint does the reload once the fragment becomes visible; that method also loads
 * when no reply has been stored yet.
 */
package com.bratarel.licai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectsResponse;
import com.bratarel.licai.ui.ActivityHelpCenter;
import com.bratarel.licai.ui.adapter.Adapter_Home_Project_List;

import app.chart.ProjectScrollListener;
import app.holder.ArgsHolder;
import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.TypefaceCache;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 项目
 */
public class Fragment_Project extends PullToRefreshListFragment {

    public TextView totalInterestText;
    public TextView totalLoanText;
    public View summaryView;
    public Adapter_Home_Project_List adapterProject;
    /**
     * Set by every groupProjects call and passed to the adapter's setKeepHiddenSpace.
     */
    public boolean bHasInterestBox = false;
    /**
     * Set by an event that arrives while hidden, and cleared once a load is started.
     */
    public boolean pendingRefresh = false;
    public boolean visibleToUser = false;
    /**
     * Stored before the response check, so even a failed reply counts as loaded for the visibility
     * check.
     */
    public SearchProjectsResponse lastResponse;

    /**
     * register(this) runs only while isRegistered(this) is false, and onDestroy calls unregister(this) only while it is true,
     * so the two calls stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_project_list_content, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        initHelper(rootView);

        // The summary header starts at "0" for both totals until a reply fills it in.
        summaryView = LayoutInflater.from(getContext()).inflate(R.layout.layout_project_summary, null);
        totalInterestText = (TextView) summaryView.findViewById(R.id.total_interest);
        totalLoanText = (TextView) summaryView.findViewById(R.id.total_loan);

        pullList.addHeaderView(summaryView);

        adapterProject = new Adapter_Home_Project_List();

        pullList.setAdapter(adapterProject);
        totalInterestText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        totalLoanText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        totalInterestText.setText("0");
        totalLoanText.setText("0");

        pullList.setOnScrollListener(new ProjectScrollListener(this));

        // The header view is hidden when the cutout check reports true.
        ViewUtils.checkDisplayCutout(getActivity().getWindow(), (cutout) -> {
            if (cutout) {
                findViewByIdSafe(R.id.header).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this) == true) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // currentPage is reloaded, not the first page, when the fragment becomes visible with a
        // pending refresh or no reply yet.
        if (isVisibleToUser && (lastResponse == null || pendingRefresh)) {
            loadProjects(currentPage);
            pendingRefresh = false;
        }
    }

    @Subscribe
    public void onEvent(ArgsHolder args) {
        if (visibleToUser == false) {
            pendingRefresh = true;
        } else {
            // The Handler uses the calling thread's looper, so the load runs after the current
            // event dispatch.
            new Handler().post(() -> {
                loadProjects(currentPage);
                pendingRefresh = false;
            });
        }
    }

    @OnClick(R.id.project_rule)
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ActivityHelpCenter.class);
        startActivity(intent);
    }

    public void refresh() {
        if (isAdded()) {
            loadProjects(firstPage);
        }
    }

    public final void loadProjects(final int targetPage) {
        final RequestSupport request = new RequestSupport();
        request.setMessageId("searchProjects");
        // The loading dialog appears only for a first-page request; later pages rely on the list's
        // own refresh indicator.
        if (targetPage == firstPage) {
            DialogManager.showDefaultLoading(getActivity());
        }
        ApiClient.getInstance(getContext()).send(this, request, SearchProjectsResponse.class, (data, originalRequest) -> {
            // Returns before onRefreshComplete, so the refresh animation is not ended when the
            // activity is unavailable.
            if (isActivityUnavailable()) {
                return;
            }
            pullList.onRefreshComplete();
            if (!isAdded()) {
                DialogManager.resetLoading();
                return;
            }
            this.lastResponse = data;
            // Errors are shown when either the current page or the requested page is the first
            // page. A currentPage of -1 is reset to firstPage on failure.
            if (!ApiClient.checkResponse(getContext(), data, null,
                    currentPage == firstPage || targetPage == firstPage)) {
                if (currentPage == -1) {
                    currentPage = firstPage;
                }
                return;
            }
            // 累计收益、累计借款金额
            totalInterestText.setText(NumberFormatter.formatTwoDecimalsAlt(data.totalInterest));
            totalLoanText.setText(NumberFormatter.formatTwoDecimalsAlt(data.totalLoanAmount));

            if (data.projects != null && data.projects.isEmpty() == false) {

                // currentPage only advances on a non-empty reply, and each branch re-sorts only
                // the newly received projects.
                currentPage = targetPage;
                List<SearchProjectsResponse.ProjectsList> lists = null;
                if (targetPage != firstPage) {
                    lists = groupProjects(data.projects);
                    adapterProject.addItems(lists);
                    adapterProject.setKeepHiddenSpace(bHasInterestBox);
                } else {
                    lists = groupProjects(data.projects);
                    adapterProject.setItems(lists);
                    adapterProject.setKeepHiddenSpace(bHasInterestBox);
                }
                adapterProject.setMaxAwardRate(data.maxInterestAwardRate);
                // updatePullMode compares the adapter's item count with the server's total row
                // count.
                updatePullMode(adapterProject.getCount(), data.totalrows);
            } else {
                // An empty first-page reply replaces the list with an empty one (groupProjects
                // returns an empty list and clears bHasInterestBox for null input). An empty later
                // page keeps the existing items.
                if (targetPage == firstPage) {
                    currentPage = firstPage;
                    List<SearchProjectsResponse.ProjectsList> lists = groupProjects(data.projects);
                    adapterProject.setItems(lists);
                    adapterProject.setKeepHiddenSpace(bHasInterestBox);
                }
                updatePullMode(0, 0);
            }
            adapterProject.notifyDataSetChanged();
        }, this.responseCallback);
    }

    @Override
    public void loadPage(final int targetPage) {
        // Requests currentPage as held by the base class; targetPage is not used.
        loadProjects(currentPage);
    }

    /**
     * Sorts the given list in place by projectGroupSort. Collections.sort is stable, so equal keys
     * keep their order. Items sharing the first item's group code stay in front, and all others
     * follow in sorted order. Example: P(1,"a"), Q(1,"b"), R(1,"a") gives code "a", so the result
     * is P, R, Q.
     */
    public List<SearchProjectsResponse.ProjectsList> groupProjects(
            final List<SearchProjectsResponse.ProjectsList> data) {
        List<SearchProjectsResponse.ProjectsList> list = new ArrayList<>();
        List<SearchProjectsResponse.ProjectsList> listSort = new ArrayList<>();
        if (data == null) {
            bHasInterestBox = false;
            return list;
        }

        // Projects of the first group come first, the others follow
        Collections.sort(data, (o1, o2) -> o1.projectGroupSort - o2.projectGroupSort);
        String code = null;
        boolean hasInterest = false;
        for (int i = 0; i < data.size(); i++) {
            SearchProjectsResponse.ProjectsList project = data.get(i);
            if (i == 0) {
                code = project.projectGroupCode;
                list.add(project);
            } else {
                String group = project.projectGroupCode;
                // A null group code never matches, so such items always go to the trailing part.
                if (group != null && group.equals(code)) {
                    list.add(project);
                } else {
                    listSort.add(project);
                }
            }
            // Records whether any project in this reply has a positive extra rate; bHasInterestBox
            // takes this value at the end.
            if (project.inAddInterestRate > 0 || project.convertInterestRate > 0) {
                hasInterest = true;
            }
        }

        if (listSort.size() > 0) {
            list.addAll(listSort);
        }
        bHasInterestBox = hasInterest;
        return list;
    }
}
