/*
 * Shows a project's queue-time history as a line chart with min and max figures. onViewReady finds
 * the chart and two text views, styles the chart and attaches a marker, then calls loadQueueStats,
 * which requests the stats for the projectId argument. A successful, non-empty reply becomes one
 * entry per stat, with the index as x and the average time as y. Its labels and largest value go
 * to configureXAxis and configureYAxis, and createDataSet styles the series. An empty reply
 * inflates an empty-state stub, and a failed request draws showEmptyChart's placeholder instead.
 */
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

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjectQueueChartFragment extends BaseFragment {
    /**
     * These views are assigned in onViewReady, and loadQueueStats and the axis methods dereference
     * them, so none of those may run before it.
     */
    public LineChart queueChart;
    public TextView minTimeView;
    public TextView maxTimeView;

    public final void configureXAxis(final List<String> labels) {
        int color = Color.parseColor("#bbbcbad1");

        float yOffset = 10f;
        float xOffset = 0f;

        XAxis xAxis = queueChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(yOffset, xOffset, 0f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // One label per stat, so each point gets its own statTime text; with an empty list this
        // becomes zero.
        xAxis.setLabelCount(labels.size());
        xAxis.setAxisLineColor(color);
        xAxis.setAxisLineWidth(0.4f); // thickness of axis line
        xAxis.setTextColor(Color.parseColor("#646566"));
        xAxis.setXOffset(200f);
        xAxis.setYOffset(10f);
        xAxis.setTextSize(9.5f);
        // With three labels, positions 0 and 1 return labels 0 and 1, position 2 returns the last
        // label, and positions 3 and beyond return blank. The int cast truncates fractional
        // positions below 2, while a position such as 2.5 matches no branch and falls through to
        // blank. With an empty list every non-negative position is blank, and negative positions
        // show "0".
        xAxis.setValueFormatter((value, axis) -> {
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
        // The views must be found first, because loadQueueStats runs at the end of this method and
        // its callbacks write into them.
        queueChart = (LineChart) findViewByIdSafe(R.id.project_record_chart);
        minTimeView = (TextView) findViewByIdSafe(R.id.minTimeView);
        maxTimeView = (TextView) findViewByIdSafe(R.id.maxTimeView);

        int fixedOffset = 15;
        queueChart.setExtraOffsets(13, fixedOffset, 30, 7);
        queueChart.setBorderColor(Color.parseColor("#535758"));
        queueChart.setBorderWidth(0.5f);
        queueChart.setDrawGridBackground(false);
        queueChart.getDescription().setEnabled(false);
        queueChart.setScaleEnabled(false);
        // This text is shown until setData supplies a data set.
        queueChart.setNoDataText(getContext().getResources().getString(R.string.chart_status_loading));
        queueChart.setTouchEnabled(true);
        // Touch stays on while drag and scale are off, so taps can still highlight points for the
        // marker but the chart cannot be panned or zoomed.
        queueChart.setDragEnabled(false);
        queueChart.getAxisRight().setEnabled(false); // hide Y axis on the right

        queueChart.getLegend().setEnabled(false); // hide legend

        // Animates the x-direction reveal over 750 ms.
        queueChart.animateX(750);

        LoaningMarkerView queueMarker = new LoaningMarkerView(this, getContext(), R.layout.deal_date_chart_marker_view);

        queueMarker.setChartView(queueChart); // For bounds control
        queueChart.setMarker(queueMarker); // Set the marker to the chart

        // This is called last, so the reply arrives on a chart whose styling and marker are
        // already in place.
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

    /**
     * Draws a blank-looking chart after a failed request. The empty label list makes every x label
     * blank, and zero-alpha colours hide both axis lines. A single zero point gives the chart
     * data, so the no-data text is no longer shown.
     */
    public final void showEmptyChart () {
        List<String> emptyLabel = new ArrayList<>();
        configureXAxis(emptyLabel);
        XAxis xAxis = queueChart.getXAxis();
        xAxis.setAxisLineColor(Color.parseColor("#00000000"));

        // y axis with a placeholder maximum
        configureYAxis(1f);
        AxisBase yAxis = queueChart.getAxisLeft();
        // The earlier configureYAxis(1f) rounds 1 up and raises it to the 180 floor; forcing zero
        // labels here then leaves that range unlabelled.
        yAxis.setLabelCount(0, true);
        yAxis.setAxisLineColor(Color.parseColor("#00000000"));

        // single zero entry
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0f, 0f));
        LineDataSet dataSet = createDataSet(entries);
        // These calls turn off the circles and holes that createDataSet enables, so the lone zero
        // point draws no dot.
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(0f);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleHoleRadius(0f);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData data = new LineData(dataSets);
        queueChart.setData(data);
        queueChart.invalidate();
    }

    /**
     * Shows the loading dialog and sends the stats request; projectId falls back to 0 when the
     * argument is absent.
     */
    public final void loadQueueStats() {
        DialogManager.showDefaultLoading(getContext());
        ProjectHistoryAverageRequest request = new ProjectHistoryAverageRequest();
        request.setMessageId("projectQueueStats");
        request.projectId = getArguments().getLong("projectId", 0);
        ApiClient.getInstance(getContext()).send(getContext(), request, ProjectHistoryQueueAverageResponse.class, (response, rawResponse) -> {
            // Returns without touching the chart when checkResponse rejects the reply.
            if (!ApiClient.checkResponse(getContext(), response, null, true)) {
                return;
            }
            if (response.projectQueueStats != null && response.projectQueueStats.size() > 0) {
                minTimeView.setText(NumberFormatter.formatInt(response.yesterdayMinTime) + "");
                maxTimeView.setText(NumberFormatter.formatInt(response.yesterdayMaxTime) + "");
                List<Entry> entries = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                // The running maximum starts at 0, so negative averages never lower it. For
                // example, averages of 40, 95.3 and 60 give 95.3, which configureYAxis turns into
                // a top of 180.
                float maxValue = 0f;
                for (int i = 0; i < response.projectQueueStats.size(); i++) {
                    // The x value is the list index, which matches the label index that
                    // configureXAxis's formatter looks up.
                    entries.add(new Entry(i, response.projectQueueStats.get(i).averageTime));
                    if (maxValue < response.projectQueueStats.get(i).averageTime) {
                        maxValue = response.projectQueueStats.get(i).averageTime;
                    }
                    labels.add(response.projectQueueStats.get(i).statTime);
                }
                configureXAxis(labels);
                configureYAxis(maxValue);
                LineDataSet dataSet = createDataSet(entries);
                List<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                LineData data = new LineData(dataSets);
                queueChart.setData(data);
                queueChart.invalidate();
            } else {
                // The instanceof check inflates the stub only while it is still a ViewStub, since
                // a stub can be inflated only once. The view then found under the same id is made
                // visible.
                if (findViewByIdSafe(R.id.empty_view) instanceof ViewStub) {
                    ((ViewStub) findViewByIdSafe(R.id.empty_view)).inflate();
                    findViewByIdSafe(R.id.empty_view).setVisibility(View.VISIBLE);
                }
            }
        }, e -> {
            // On failure, draws the placeholder chart, closes the loading dialog and shows a short
            // toast.
            showEmptyChart();
            DialogManager.resetLoading();
            AppToast.showBottomShort("");
        });
    }

    /**
     * Sets the left axis to run from 0 to at least 180: the maximum is rounded up and raised to
     * 180 when smaller. For example, 95.3 gives 180 and 250.2 gives 251. Seven labels are forced,
     * so a top of 180 gives steps of 30 (0, 30, ... 180).
     */
    public final void configureYAxis(float maxValue) {
        float yOffset = 10f;
        float xOffset = 0f;
        int labelCount = 7;
        float labelSize = 10f;

        int roundedMax = (int) Math.ceil(maxValue);
        int yAxisRange = roundedMax < 180 ? 180 : roundedMax;

        int color = Color.parseColor("#bbbcbad1");
        YAxis yAxis = queueChart.getAxisLeft();

        yAxis.setDrawLabels(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.enableGridDashedLine(yOffset, xOffset, 0f);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setLabelCount(labelCount, true); // force to show more labels
        yAxis.setAxisMaximum((float) yAxisRange);
        yAxis.setTextSize(labelSize);
        yAxis.setTextColor(Color.parseColor("#646566"));
        yAxis.setAxisLineColor(color);
        // Blanks the label whose formatted value, parsed back to a float, equals the axis maximum,
        // so the top line carries no number; every other label shows the formatted value.
        yAxis.setValueFormatter((value, axis) -> {
            double doubleValue = value;
            if (Float.valueOf(NumberFormatter.formatInt(doubleValue)) == axis.getAxisMaximum()) {
                return "";
            } else {
                return NumberFormatter.formatInt(doubleValue);
            }
        });
    }

    /**
     * Builds the series style shared by real and placeholder data: a linear line, ringed point
     * circles, no value text, and highlighting on so that touches mark a point.
     */
    public final LineDataSet createDataSet(List<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, "");

        dataSet.setColor(Color.parseColor("#52558a"));

        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircles(true); // draw point circle
        dataSet.setCircleRadius(4f); // size of point
        dataSet.setCircleColors(new int[]{Color.parseColor("#9952558a")});
        dataSet.setDrawCircleHole(true);

        dataSet.setCircleColorHole(Color.parseColor("#52558a"));
        dataSet.setCircleHoleRadius(2f);

        // The gradient fill drawable is applied only on API level 18 and above; older devices draw
        // the line without a fill.
        if (Utils.getSDKInt() >= 18) {
            // Fill gradient
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        }

        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(Color.rgb(244, 117, 117));

        return dataSet;
    }
}
