package app.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ProjectHistoryAverageRequest;
import com.bratarel.licai.fep.message.protocol.ProjectHistoryQueueAverageResponse;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;

import d.g.a.a.d.j_2;
import d.g.a.a.d.k;
import d.g.a.a.e.i_2;
import d.g.a.a.h.b.e_2;

import java.util.ArrayList;
import java.util.List;

public class ProjectQueueChartFragment extends BaseFragment {
    public LineChart queueChart;
    public TextView minTimeView;
    public TextView maxTimeView;

    public final void configureXAxis(final List<String> labels) {
        int color = Color.parseColor("#bbbcbad1");

        float yOffset = 10f;
        float xOffset = 0f;

        j_2 xAxis = queueChart.getXAxis();
        xAxis.b(true);
        xAxis.a(j_2.a_2.BOTTOM);
        xAxis.a(yOffset, xOffset, 0f);
        xAxis.e(0f);
        xAxis.d(true);
        xAxis.c(true);
        xAxis.d(labels.size());
        xAxis.c(color);
        xAxis.f(0.4f); // thickness of axis line
        xAxis.a(Color.parseColor(""));
        xAxis.b(200f);
        xAxis.c(10f);
        xAxis.a(9.5f);
        xAxis.a((value, axis) -> {
            /*
              value指的是X轴每个交叉点数: 0,1,2,3,4,5...
             */
            if (value < 0) {
                return "0";
            } else if (value < labels.size() - 1) {
                return labels.get((int) value);
            } else if (value == labels.size() - 1) {
                return labels.get((int) value) + "";
            } else if (value == labels.size()) {
                return "";
            } else if (value > labels.size()) {
                return "";
            }
            return "";
        });
    }

    @Override
    public void onViewReady() {
        queueChart = (LineChart) findViewByIdSafe(R.id.project_record_chart);
        minTimeView = (TextView) findViewByIdSafe(R.id.minTimeView);
        maxTimeView = (TextView) findViewByIdSafe(R.id.maxTimeView);

        int fixedOffset = 15;
        queueChart.a(13, fixedOffset, 30, 7);
        queueChart.setBorderColor(Color.parseColor(""));
        queueChart.setBorderWidth(0.5f);
        queueChart.setDrawGridBackground(false);
        queueChart.getDescription().a(false);
        queueChart.setScaleEnabled(false);
        queueChart.setNoDataText(getContext().getResources().getString(R.string.chart_status_loading));
        queueChart.setTouchEnabled(true);
        queueChart.setDragEnabled(false);
        queueChart.getAxisRight().a(false); // hide Y axis on the right

        queueChart.getLegend().a(false); // hide legend

        queueChart.a(750);

        LoaningMarkerView queueMarker = new LoaningMarkerView(this, getContext(), R.layout.deal_date_chart_marker_view);

        queueMarker.setChartView(queueChart); // For bounds control
        queueChart.setMarker(queueMarker); // Set the marker to the chart

        loadQueueStats();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_project_queue_chart, inflater, container, savedInstanceState);
    }

    public final void showEmptyChart () {
        List<String> emptyLabel = new ArrayList<>();
        configureXAxis(emptyLabel);
        j_2 xAxis = queueChart.getXAxis();
        xAxis.c(Color.parseColor(""));

        // y axis with a placeholder maximum
        configureYAxis(1f);
        d.g.a.a.d.a_2 yAxis = queueChart.getAxisLeft();
        yAxis.a(0, true);
        yAxis.c(Color.parseColor(""));

        // single zero entry
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0f, 0f));
        d.g.a.a.e.j_2 dataSet = createDataSet(entries);
        dataSet.e(false);
        dataSet.d(0f);
        dataSet.d(false);
        dataSet.c(0f);
        List<e_2> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        i_2 data = new i_2(dataSets);
        queueChart.setData(data);
        queueChart.invalidate();
    }

    public final void loadQueueStats() {
        DialogManager.showDefaultLoading(getContext());
        ProjectHistoryAverageRequest request = new ProjectHistoryAverageRequest();
        request.setMessageId("projectQueueStats");
        request.projectId = getArguments().getLong("projectId", 0);
        ApiClient.getInstance(getContext()).send(getContext(), request, ProjectHistoryQueueAverageResponse.class, (response, rawResponse) -> {
            if (!ApiClient.checkResponse(getContext(), response, null, true)) {
                return;
            }
            if (response.projectQueueStats != null && response.projectQueueStats.size() > 0) {
                minTimeView.setText(NumberFormatter.formatInt(response.yesterdayMinTime) + "");
                maxTimeView.setText(NumberFormatter.formatInt(response.yesterdayMaxTime) + "");
                List<Entry> entries = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                float maxValue = 0f;
                for (int i = 0; i < response.projectQueueStats.size(); i++) {
                    entries.add(new Entry(i, response.projectQueueStats.get(i).averageTime));
                    if (maxValue < response.projectQueueStats.get(i).averageTime) {
                        maxValue = response.projectQueueStats.get(i).averageTime;
                    }
                    labels.add(response.projectQueueStats.get(i).statTime);
                }
                configureXAxis(labels);
                configureYAxis(maxValue);
                d.g.a.a.e.j_2 dataSet = createDataSet(entries);
                List<e_2> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                i_2 data = new i_2(dataSets);
                queueChart.setData(data);
                queueChart.invalidate();
            } else {
                if (findViewByIdSafe(R.id.empty_view) instanceof ViewStub) {
                    ((ViewStub) findViewByIdSafe(R.id.empty_view)).inflate();
                    findViewByIdSafe(R.id.empty_view).setVisibility(View.VISIBLE);
                }
            }
        }, e -> {
            showEmptyChart();
            DialogManager.resetLoading();
            AppToast.showBottomShort("");
        });
    }

    public final void configureYAxis(float maxValue) {
        float yOffset = 10f;
        float xOffset = 0f;
        int labelCount = 7;
        float labelSize = 10f;

        int roundedMax = (int) Math.ceil(maxValue);
        int yAxisRange = roundedMax < 180 ? 180 : roundedMax;

        int color = Color.parseColor("#bbbcbad1");
        k yAxis = queueChart.getAxisLeft();

        yAxis.b(true);
        yAxis.a(k.b_2.OUTSIDE_CHART);
        yAxis.a(yOffset, xOffset, 0f);
        yAxis.e(0f);
        yAxis.d(true);
        yAxis.c(true);
        yAxis.a(labelCount, true); // force to show more labels
        yAxis.d((float) yAxisRange);
        yAxis.a(labelSize);
        yAxis.a(Color.parseColor(""));
        yAxis.c(color);
        yAxis.a((value, axis) -> {
            double doubleValue = value;
            if (Float.valueOf(NumberFormatter.formatInt(doubleValue)) == axis.j()) {
                return "";
            } else {
                return NumberFormatter.formatInt(doubleValue);
            }
        });
    }

    public final d.g.a.a.e.j_2 createDataSet(List<Entry> entries) {
        d.g.a.a.e.j_2 dataSet = new d.g.a.a.e.j_2(entries, "");

        dataSet.e(Color.parseColor(""));

        dataSet.a(d.g.a.a.e.j_2.a_2.LINEAR);
        dataSet.b(1f);
        dataSet.e(true); // draw point circle
        dataSet.d(4f); // size of point
        dataSet.a(new int[]{Color.parseColor("")});
        dataSet.d(true);

        dataSet.g(Color.parseColor(""));
        dataSet.c(2f);  // 线宽

        if (d.g.a.a.k.j_2.e() >= 18) {
            // Fill gradient
            dataSet.c(true);
            dataSet.a(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        }

        dataSet.a(false);
        dataSet.b(true);
        dataSet.f(Color.rgb(244, 117, 117));

        return dataSet;
    }
}
