/*
 * Shows yesterday's income as a list whose header holds a pie chart, a legend list and the total,
 * and whose footer shows coupon income. onDataLoaded passes projects through groupProjects, which
 * reorders them group by group and fills the shared groups list with one colored GroupIncome per
 * group. A coupon group is appended after these, then setupChart turns groups into pie slices and
 * the chart adapter gets the same list. onViewReady must run first, since it creates every header
 * and footer view and both adapters.
 */
package com.bratarel.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.ui.adapter.AdapterIncomeYesterday;
import com.bratarel.licai.ui.adapter.AdapterYesterdayIncomeChart;
import com.bratarel.licai.ui.mine.ActivityProjectIncomeDetail;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;

import app.chart.BaseFragment;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 昨日收益
 */
public class FragmentIncomeYesterday extends BaseFragment implements ActivityProjectIncomeDetail.DataLoadListener<GetMyAssetResponse> {

    @BindView(R.id.list_projects)
    public ListView mListIncome;
    @BindView(R.id.rl_null)
    public RelativeLayout mLayoutNull;

    public AdapterIncomeYesterday projectAdapter;
    public AdapterYesterdayIncomeChart chartAdapter;

    public TextView headerIncomeText;
    public ImageView headerEmptyImage;
    public ListView chartList;
    public PieChart pieChart;
    /**
     * Holds the empty image, pie chart, legend list and total text. It is inflated without a
     * parent and added to mListIncome as a header in onDataLoaded.
     */
    public View headerView;

    public View couponView;
    public TextView couponText;
    /**
     * Group n gets colors[n % 6], so a seventh group repeats the first color. The coupon slice
     * uses its own hex, which is outside this array.
     */
    public String[] colors = {"#F5A623", "#4A90E2", "#81D02A", "#8498FC", "#FF7718", "#3CCBAB"};
    /**
     * groupProjects appends one entry per project group, then onDataLoaded appends the coupon
     * entry. setupPieData and the chart adapter read the list in that order.
     */
    public List<GroupIncome> groups = new ArrayList<>();

    @Override
    public void onViewReady() {
        super.onViewReady();
        projectAdapter = new AdapterIncomeYesterday(colors);
        chartAdapter = new AdapterYesterdayIncomeChart();

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_income_yesterday_list_header, null);
        headerEmptyImage = headerView.findViewById(R.id.iv_empty_image);
        pieChart = headerView.findViewById(R.id.pc_yesterday);
        chartList = headerView.findViewById(R.id.list_projects);
        headerIncomeText = headerView.findViewById(R.id.tv_total_count);
        headerIncomeText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));

        couponView = LayoutInflater.from(getContext()).inflate(R.layout.layout_income_yesterday_list_footer, null);
        couponText = couponView.findViewById(R.id.tv_count);
    }

    /**
     * groups must be filled first, because this calls setupPieData. With percent values on, slice
     * values become shares of the total, although the empty formatter hides their text.
     */
    public final void setupChart() {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.animateXY(1000, 1000);

        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true); //是否绘制圆心
        pieChart.setHoleColor(Color.WHITE); //圆心颜色
        // The hole covers 58 percent of the radius and the translucent ring reaches 61, leaving a
        // 3 percent band. Alpha 110 is out of 255.
        pieChart.setHoleRadius(58f); //圆心半径占比
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setRotationAngle(0f); // 旋转角度
        pieChart.setRotationEnabled(false); // 是否允许滑动
        pieChart.setHighlightPerTapEnabled(true);// 点击circleparts高亮

        setupPieData();

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // Slice labels are turned off here, and setupPieData blanks every value, so no text is
        // drawn on the slices.
        pieChart.setDrawEntryLabels(false);
    }

    public final void setupPieData() {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Entry i and color i come from the same group, so slice i is drawn in that group's
        // colorHex. The int i is boxed and kept as the entry's data object.
        for (int i = 0; i < groups.size(); i++) {
            GroupIncome item = groups.get(i);

            PieEntry entry = new PieEntry((float) item.amount, i);
            entries.add(entry);
            colors.add(Color.parseColor(item.colorHex));
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter((value, entry, dataSetIndex, handler) -> "");

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);

        pieChart.invalidate();
    }

    @OnClick({R.id.btn_back})
    public void onActionClick(View view) {
        Navigator.openTab(activity, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_income_yesterday, inflater, container, savedInstanceState);
    }

    @Override
    public void onDataLoaded(Context context, GetMyAssetResponse response) {
        // Only missing projects count as empty here; zero project interest still builds the list
        // and chart and just reveals the empty image.
        if (response == null || response.projects == null || response.projects.size() == 0) {
            mLayoutNull.setVisibility(View.VISIBLE);
            return;
        }

        // Runs before the coupon group is added, so groups holds the project groups first, colored
        // from index 0, and the coupon entry comes last.
        List<GetMyAssetResponse.Project> projects = groupProjects(response.projects, 0);

        headerIncomeText.setText(NumberFormatter.formatDefault(response.yesterdayTotalInterest));
        if (response.yesterdayProjectInterest == 0) {
            headerEmptyImage.setVisibility(View.VISIBLE);
        }
        // The coupon text is set even for a zero amount, but the footer carrying it is attached
        // only when the amount is positive.
        couponText.setText(String.format("%s元", NumberFormatter.formatDefault(response.yesterdayCouponAmount)));
        if (response.yesterdayCouponAmount > 0) {
            GroupIncome group = new GroupIncome();
            group.colorHex = "#FF6969";
            group.label = "红包";
            group.amount += response.yesterdayCouponAmount;
            groups.add(group);
        }
        // 红包点击事件
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent();
                intent.setClass(view.getContext(), Activity_My_RebBag_Tab.class);
                intent.putExtra("index", 2);
                view.getContext().startActivity(intent);
            }
        });
        setupChart();
        chartAdapter.setItems(groups);
        chartList.setAdapter(chartAdapter);

        // Header and footer go in before setAdapter, because older ListView versions do not allow
        // adding them once an adapter is set.
        mListIncome.addHeaderView(headerView);
        if (response.yesterdayCouponAmount > 0) {
            mListIncome.addFooterView(couponView);
        }
        projectAdapter.setItems(projects);
        mListIncome.setAdapter(projectAdapter);

        // 刷新
        projectAdapter.notifyDataSetChanged();
        chartAdapter.notifyDataSetChanged();

    }

    // 同一组别的projects排在一起
    public List<GetMyAssetResponse.Project> groupProjects(List<GetMyAssetResponse.Project> projects, int colorIndex) {

        // Each call takes the first group code after sorting and pulls every matching project
        // together. It records one GroupIncome with their summed yesterday interest and
        // colors[colorIndex], wrapping around the array. The rest goes to the next call with
        // colorIndex + 1. For example,
        // A,B,A,C gives A,A,B,C with groups A, B, C at colors 0, 1, 2.
        List<GetMyAssetResponse.Project> projectsSameGroup = new ArrayList<>();
        List<GetMyAssetResponse.Project> projectsOtherGroup = new ArrayList<>();

        // Only a direct call with an empty list reaches this, since the recursion is entered only
        // with a non-empty projectsOtherGroup. The same list object is returned.
        if (projects.size() == 0) {
            return projects;
        }

        String groupCode = null;
        // Each call makes one GroupIncome, so groups follows the order in which calls peel groups
        // off, ascending by the lowest remaining projectGroupSort.
        GroupIncome group = new GroupIncome();
        // The sort is stable and in place. A recursive call re-sorts a list that is already in
        // order, which changes nothing.
        Collections.sort(projects, (pre, next) -> pre.projectGroupSort - next.projectGroupSort);

        for (int i = 0; i < projects.size(); i++) {
            GetMyAssetResponse.Project currentProject = projects.get(i);

            // While this call's group is still empty, the project starts it and its pie entry.
            if (projectsSameGroup.isEmpty()) {
                groupCode = currentProject.projectGroupCode;
                projectsSameGroup.add(currentProject);

                // Example: with colorIndex 7 and six colors, 7 % 6 picks colors[1].
                group.colorHex = colors[colorIndex % colors.length];
                group.label = currentProject.projectGroupName;
                group.amount += currentProject.yesterdayProjectInterest;
                groups.add(group);
            } else {
                // A null code never equals groupCode, so each project with a null projectGroupCode
                // starts its own group and pie slice in a later call. For example, two null-coded
                // projects give two slices.
                if (currentProject.projectGroupCode == null || !currentProject.projectGroupCode.equals(groupCode)) {
                    projectsOtherGroup.add(currentProject);
                } else {
                    projectsSameGroup.add(currentProject);
                    group.amount += currentProject.yesterdayProjectInterest;
                }
            }
        }

        if (projectsOtherGroup.size() == 0) {
            return projectsSameGroup;
        }

        // recursion
        List<GetMyAssetResponse.Project> projectsDiffGroup = groupProjects(projectsOtherGroup, colorIndex + 1);
        if (projectsDiffGroup.size() > 0) {
            projectsSameGroup.addAll(projectsDiffGroup);
        }

        return projectsSameGroup;
    }

    /**
     * Data for one pie slice and legend row. amount is summed in groupProjects or set from the
     * coupon amount, and colorHex is parsed in setupPieData. As a non-static inner class, each
     * instance holds a reference to the fragment.
     */
    public class GroupIncome {
        public String colorHex;
        public String label;
        public double amount;
    }

}
