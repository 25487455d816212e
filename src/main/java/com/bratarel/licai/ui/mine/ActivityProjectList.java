/*
 * Shows the user's investments as one non-paged list, topped by a header with the total amount, or
 * an empty view when there are none. Tapping a project opens a detail screen once custody signing
 * is confirmed. Every load, whether the first from initViews or a pull-down refresh through
 * loadPage, fetches the full list and rebuilds the adapter contents. Before display, sortAndGroup
 * reorders the projects so that those sharing the first project's group code come first.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ProjectInvestmentsRequest;
import com.bratarel.licai.fep.message.protocol.ProjectInvestmentsResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterProjectList;

import app.network.ApiClient;
import app.custody.flow.CustodyChecks;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @see com.bratarel.licai.ui.adapter.AdapterProjectList
 */
public class ActivityProjectList extends Activity_PullList_base {
    public AdapterProjectList projectAdapter;
    public View headerView;
    public TextView totalAmountView;

    @Override
    public void onInit() {
        setContentView(R.layout.activity_project_list);
        setTitleText("我的出借");
        setupBackButton();
    }

    @Override public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // The header is inflated without a parent and attached to the list only once data arrives,
        // so an empty result shows no total.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_project_total, null);
        totalAmountView = (TextView) headerView.findViewById(R.id.tv_total_amount);
        totalAmountView.setTypeface(TypefaceCache.getDefaultTypeface(this));

        projectAdapter = new AdapterProjectList();
        listView.getRefreshableView().setAdapter(projectAdapter);
        // Only pull-down refresh is enabled, because the whole list arrives in one response and
        // there is no next page to load.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        projectAdapter.setListener((context, group, position) -> {
            // The detail screen opens only when the custody check passes for the current user;
            // otherwise nothing further happens here.
            if (CustodyChecks.ensureCustodySigned(ActivityProjectList.this,
                                                  ZKBCApplication.getInstance().getUserInfo())) {
                final Intent intent = new Intent(context, Activity_LianSheng.class);
                intent.putExtra("projectId", group.id);
                intent.putExtra("extra_key_quit_type", group.quitType);
                // The repayment type is added only for quit type 2; for any other quit type the
                // extra is absent from the intent.
                if (group.quitType == 2)
                    intent.putExtra("extra_key_repay_type", group.repaymentType);

                        startActivity(intent);
                    }
                });

        loadInvestments();
    }

    @Override
    public void loadPage(int page) {
        // The page number is ignored: the request carries no paging, so every refresh reloads the
        // whole list.
        loadInvestments();
    }

    @Override
    public String getPageName() {
        return "4.5我的出借";
    }

    @OnClick(R.id.tv_invest) public void onInvestNowClick(View ignored) {
        Navigator.openTab(this, 0);
    }

    public final void loadInvestments() {
        DialogManager.showDefaultLoading(this);

        final ProjectInvestmentsRequest request = new ProjectInvestmentsRequest();

        ApiClient.getInstance(getContext2()).send(this, request, ProjectInvestmentsResponse.class,
            (response, headers) -> {
                if (isFinishingOrDestroyed()) return;

                if (!ApiClient.checkResponse(getContext2(), response, null, true))
                    return;

                // The loading dialog and the refresh indicator are reset only after checkResponse
                // accepts the response.
                DialogManager.resetLoading();
                listView.onRefreshComplete();
                List<ProjectInvestmentsResponse.ProjectView> projectViews = response.investProjects;

                if (projectViews != null && projectViews.size() > 0) {
                    totalAmountView.setText(NumberFormatter.formatDefault(response.totalAmount));
                    findViewById(R.id.ll_error_or_project_empty).setVisibility(View.GONE);
                    // A header that already has a parent was added by an earlier load; this check
                    // keeps later refreshes from adding it a second time.
                    if (headerView.getParent() == null) {
                        listView.addHeaderView(headerView);
                    }
                    // sortAndGroup sorts response.investProjects in place before the grouped copy
                    // is handed to the adapter.
                    projectAdapter.setItems(sortAndGroup(response.investProjects));
                    projectAdapter.notifyDataSetChanged();
                } else {
                    // With no projects, only the empty view is made visible.
                    findViewById(R.id.ll_error_or_project_empty).setVisibility(View.VISIBLE);
                }
            }, error -> DialogManager.resetLoading());
    }

    /**
     * Sorts the projects by group order, then puts the projects sharing the first project's
     * group code before all the others.
     *
     * @param projects projects to be sorted
     * @return sorted and grouped projects
     */
    public List<ProjectInvestmentsResponse.ProjectView> sortAndGroup(List<ProjectInvestmentsResponse.ProjectView> projects) {
        // Collects the first project and every later one with the same group code; others holds
        // the rest, kept in sorted order.
        List<ProjectInvestmentsResponse.ProjectView> companioned = new ArrayList<>();
        List<ProjectInvestmentsResponse.ProjectView> others = new ArrayList<>();

        // Sorts the caller's own list in ascending projectGroupSort order.
        Collections.sort(projects, (lhs, rhs) -> lhs.projectGroupSort - rhs.projectGroupSort);
        // Taken from the first project after sorting; if that project has no code it stays null,
        // and no later project can match it.
        String groupCode = null;
        for (int i = 0; i < projects.size(); i++) {
            final ProjectInvestmentsResponse.ProjectView project = projects.get(i);
            if (i == 0) { // the first must be added to companioned.
                groupCode = project.projectGroupCode;
                companioned.add(project);
            } else {
                // The null check keeps projects without a group code in others. Example: sort
                // values 1, 2, 3 with codes A, B, A give companioned [A1, A3] and others [B2],
                // returned as A1, A3, B2.
                if (project.projectGroupCode != null && project.projectGroupCode.equals(groupCode)) {
                    companioned.add(project);
                } else {
                    others.add(project);
                }
            }
        }
        // An empty input gives an empty result, since the loop never runs.
        if (others.size() > 0) companioned.addAll(others);
        return companioned;
    }
}
