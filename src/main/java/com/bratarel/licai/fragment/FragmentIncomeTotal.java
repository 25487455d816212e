/*
 * Shows total income per project. Each onDataLoaded call either reveals the empty layout or fills
 * the adapter with projects reordered by groupProjects. It adds a loan-interest footer the first
 * time that total is positive. onViewReady must run before any load, since it creates the adapter
 * and footer used there. The back button switches to tab 0 through Navigator, and the other button
 * opens ActivityMineProjectDailyInterest.
 */
package com.bratarel.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.ui.adapter.AdapterIncomeTotal;
import com.bratarel.licai.ui.mine.ActivityMineProjectDailyInterest;
import com.bratarel.licai.ui.mine.ActivityProjectIncomeDetail;

import app.chart.BaseFragment;
import app.util.Navigator;
import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 累计收益
 */
public class FragmentIncomeTotal extends BaseFragment implements ActivityProjectIncomeDetail.DataLoadListener<GetMyAssetResponse> {

    @BindView(R.id.list_projects)
    public ListView mListProjects;
    @BindView(R.id.rl_null)
    public RelativeLayout mLayoutNull;

    public AdapterIncomeTotal adapter;

    public TextView footerText;
    /**
     * Inflated without a parent, so onDataLoaded can use getParent() to tell whether it is already
     * attached as the list footer.
     */
    public View footerView;

    @Override
    public void onViewReady() {
        super.onViewReady();

        adapter = new AdapterIncomeTotal();

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_income_total_list_footer, null);
        footerText = footerView.findViewById(R.id.tv_count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_income_total, inflater, container, savedInstanceState);
    }

    @OnClick({R.id.btn_back, R.id.btn_daily_interest})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Navigator.openTab(activity, 0);
                break;
            case R.id.btn_daily_interest:
                Intent toDailyIncome = new Intent(view.getContext(), ActivityMineProjectDailyInterest.class);
                startActivity(toDailyIncome);
                break;
        }
    }

    @Override
    public void onDataLoaded(Context context, GetMyAssetResponse response) {
        // Any of these four cases shows the empty layout and returns before the adapter is
        // touched. For example, a response whose totalProjectInterest is 0 counts as empty even
        // when projects has entries.
        if (response == null || response.totalProjectInterest == 0 || response.projects == null || response.projects.size() == 0) {
            mLayoutNull.setVisibility(View.VISIBLE);
            return;
        }
        mLayoutNull.setVisibility(View.GONE);

        adapter.setItems(groupProjects(response.projects));

        // The parent check means the footer is added and its text set only on the first load with
        // positive loan interest. Later loads leave both as they are.
        if (response.totalLoanInterest > 0 && footerView.getParent() == null) {
            footerText.setText(String.format("%s元", NumberFormatter.formatDefault(response.totalLoanInterest)));
            mListProjects.addFooterView(footerView);
        }

        // The footer goes in before setAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        mListProjects.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 同一组别的projects排在一起
    public List<GetMyAssetResponse.Project> groupProjects(List<GetMyAssetResponse.Project> projects) {
        // Only the first project's group is pulled to the front, and everything else keeps its
        // sorted position behind it. For example, sorted codes A,B,A,C,B give A,A,B,C,B, since the
        // B projects are not gathered.
        List<GetMyAssetResponse.Project> projectsSameGroup = new ArrayList<>();
        List<GetMyAssetResponse.Project> projectsOtherGroup = new ArrayList<>();

        String groupCode = null;
        // Collections.sort is stable, so equal projectGroupSort values keep their incoming order.
        // The caller's list is reordered in place, and an empty list yields an empty result.
        Collections.sort(projects, (first, second) -> first.projectGroupSort - second.projectGroupSort);
        for (int i = 0; i < projects.size(); i++) {
            GetMyAssetResponse.Project currentProject = projects.get(i);

            if (i == 0) {
                groupCode = currentProject.projectGroupCode;
                projectsSameGroup.add(currentProject);
            } else {
                // A null code never matches. If the first project's code is null, groupCode is
                // null and every later project lands in projectsOtherGroup.
                if (currentProject.projectGroupCode == null || !currentProject.projectGroupCode.equals(groupCode)) {
                    projectsOtherGroup.add(currentProject);
                } else {
                    projectsSameGroup.add(currentProject);
                }
            }

        }

        if (projectsOtherGroup.size() > 0) {
            projectsSameGroup.addAll(projectsOtherGroup);
        }
        return projectsSameGroup;
    }

}
