/*
 * Draws a line chart of each returned statistic's averageTime against its statTime label for the
 * project id in the fragment arguments, and writes yesterday's minimum and maximum times into two
 * text views. onViewReady finds the views and fixes the chart's style and tap marker. initFragment
 * then calls loadAverageTimes, whose callbacks write into those same fields. A non-empty response
 * goes through setupXAxis, setupYAxis and createDataSet before setData. An empty list inflates the
 * empty-content stub, and a request error draws the placeholder from showEmptyChart.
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
import com.bratarel.licai.fep.message.protocol.RedeemApplyStatResponse;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.AppToast;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 计划项目历史平均退出时间
 */

public class AverageTransferChartFragment extends BaseFragment {

    /**
     * Filled by findViewByIdSafe in onViewReady; the success callback writes yesterday's min and
     * max times into them with the minutes suffix.
     */
    public TextView minTimeText, maxTimeText;
    /**
     * Assigned in onViewReady; every later method reads it and replaces its axes settings and
     * data, so they depend on onViewReady having run first.
     */
    public LineChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_averagetransfer_chart, inflater, container,savedInstanceState);
    }

    @Override
    public void onViewReady() {
        chart = (LineChart)findViewByIdSafe(R.id.chart1);
        minTimeText = (TextView) findViewByIdSafe(R.id.min_time);
        maxTimeText = (TextView) findViewByIdSafe(R.id.max_time);

        chart.setExtraOffsets(13.0F, 15.0F, 30.0F, 7.0F); // 设置轴偏离边线的距离
        chart.setBorderColor(Color.parseColor("#535758"));
        chart.setBorderWidth(0.5f);
        chart.setDrawGridBackground(false); // 不显示图表网格背景
        chart.getDescription().setEnabled(false);

        // no description text
        chart.setScaleEnabled(false); // 是否可以缩放 x轴和y轴分别为setScaleXEnabled，setScaleYEnabled
        // Until loadAverageTimes or showEmptyChart calls setData, the chart draws this loading
        // text instead of axes, and an empty or rejected response leaves it there.
        chart.setNoDataText(getContext().getResources().getString(R.string.loading_data)); // 		没有数据时显示的文字，

        // 是否可以拖拽
        chart.setTouchEnabled(true);
        // Touch stays on while drag and scale are off, so a tap can still highlight a point and
        // open the marker set below, but the chart cannot be panned.
        chart.setDragEnabled(false);

        // With a single data set there is nothing for a second axis or a legend to add, so only
        // the left axis shows values.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.getLegend().setEnabled(false);
        // -------------------------------------图表设置----------------------------------------------

        chart.animateX(750);


        // The marker receives this fragment and the popup layout; its drawLabel fills the popup
        // with the tapped value followed by the minutes suffix.
        MarkerView marker = new AverageTransferMarkerView(this, getContext(), R.layout.custom_point_value);
        // Links the marker to this chart so the library can place the popup relative to the
        // chart's bounds.
        marker.setChartView(chart);
        chart.setMarker(marker);// 设置点击显示
    }

    @Override
    public String getTitle() {
        return "1.2.3历史数据表现—平均转出到账时间";
    }

    /**
     * Placeholder used when the request fails: blank x labels, a 0 to 180 y-axis, transparent axis
     * lines and a single point with its circles turned off.
     */
    public final void showEmptyChart() {
        // With an empty list the formatter's size is 0, so the label at 0 hits the value == size
        // branch and is blank; labels above 0 take the value > size branch.
        setupXAxis(new ArrayList<String>());
        chart.getXAxis().setAxisLineColor(Color.parseColor("#00000000"));
        // ceil(1) = 1 is below the floor, so the axis maximum becomes 180.
        setupYAxis(1);
        AxisBase left = chart.getAxisLeft();
        left.setLabelCount(0, true);
        left.setAxisLineColor(Color.parseColor("#00000000"));
        List<Entry> emptyValues = new ArrayList<>();
        // The only entry sits at the origin; the circle settings below keep it from being drawn as
        // a dot.
        emptyValues.add(new Entry(0, 0));
        LineDataSet set2 = createDataSet(emptyValues);
        set2.setDrawCircles(false);
        set2.setCircleRadius(0.0F);
        set2.setDrawCircleHole(false);
        set2.setCircleHoleRadius(0.0F);

        List<ILineDataSet> dataSets2 = new ArrayList<>();
        dataSets2.add(set2);
        LineData lineData = new LineData(dataSets2);

        chart.setData(lineData);
        chart.invalidate();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Loading starts once the base class has finished its own initialisation.
        loadAverageTimes();
    }

    public final void loadAverageTimes() {
        // The success path does not call resetLoading in this method; the error path below does.
        DialogManager.showDefaultLoading(getContext());
        ProjectHistoryAverageRequest request = new ProjectHistoryAverageRequest();
        request.setMessageId("redeemApplyStat");
        // Requires arguments to be set; a missing "projectId" sends 0.
        request.projectId = getArguments().getLong("projectId", 0);
        ApiClient.getInstance(getContext()).send(getContext(), request, RedeemApplyStatResponse.class, (result, headers) -> {
            // A rejected response leaves the chart and the text views untouched.
            if (!ApiClient.checkResponse(getContext(), result, null, true)) {
                return;
            }
            List<RedeemApplyStatResponse.RedeemApplyStatView> redeemApplyStatViews;
            if ((redeemApplyStatViews = result.redeemApplyStats) != null && redeemApplyStatViews.size() > 0) {
                minTimeText.setText(NumberFormatter.formatFloatMaxTwo(result.yesterdayMinTime) + "分钟");
                maxTimeText.setText(NumberFormatter.formatFloatMaxTwo(result.yesterdayMaxTime) + "分钟");
                List<Entry> values = new ArrayList<>();
                List<String> xVals = new ArrayList<>();
                float maxValue = 0;
                for (int i = 0; i < result.redeemApplyStats.size(); i++) {
                    // The x value is the list index, which the x-axis formatter uses to pick the
                    // matching entry from xVals.
                    values.add(new Entry(i, result.redeemApplyStats.get(i).averageTime));
                    // maxValue starts at 0, so if every average is negative it stays 0 and
                    // setupYAxis falls back to its 180 floor.
                    if (maxValue < result.redeemApplyStats.get(i).averageTime) {
                        maxValue = result.redeemApplyStats.get(i).averageTime;
                    }
                    xVals.add(result.redeemApplyStats.get(i).statTime);
                }
                setupXAxis(xVals);
                // Example: averages 35.5, 210.2 and 90 give maxValue 210.2, which setupYAxis
                // rounds up to an axis maximum of 211.
                setupYAxis(maxValue);
                LineDataSet set1 = createDataSet(values);
                List<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                LineData lineData = new LineData(dataSets);
                chart.setData(lineData);
                chart.invalidate();
            } else {
                // After the first inflate the id no longer resolves to a ViewStub, so a later
                // empty result returns here and changes nothing.
                if (!(findViewByIdSafe(R.id.empty_content) instanceof ViewStub)) {
                    return;
                }
                ((ViewStub) (findViewByIdSafe(R.id.empty_content))).inflate();
                // Looks the id up again after inflating, so the view being made visible is the one
                // that replaced the stub.
                findViewByIdSafe(R.id.empty_content).setVisibility(View.VISIBLE);
            }
        }, (error) -> {
            // Draws the placeholder first, then closes the loading dialog and shows the
            // network-error toast.
            showEmptyChart();
            DialogManager.resetLoading();
            AppToast.showBottomShort("网络错误");
        });
    }

    /**
     * The formatter closes over xVals. With labels a, b, c: value 0 gives a, 1 gives b, 2 gives c
     * plus "(日期)", 3 gives an empty string and 4 or more give "日期". Negative values print "0", and
     * a value such as 2.5 matches no branch and prints an empty string.
     */
    public final void setupXAxis(final List<String> xVals) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true); // false时则x轴的刻度和y轴的刻度将不对齐
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴的显示位置
        // A space length of 0 makes the dashed grid lines draw as solid lines.
        xAxis.enableGridDashedLine(10.0F, 0.0F, 0.0F);
        xAxis.setAxisMinimum(0f); // 最小值，防止缩小时显示小于最小值
        xAxis.setDrawGridLines(true); // 设置绘制网格线
        xAxis.setDrawAxisLine(true); // false则意味着图表底部没有x轴线（即和y轴连接的线）

        // One label per point, so each statTime can appear under its own point.
        xAxis.setLabelCount(xVals.size());
        xAxis.setAxisLineWidth(0.4f);
        xAxis.setAxisLineColor(Color.parseColor("#bbbcbad1"));
        xAxis.setTextColor(Color.parseColor("#646566"));
        xAxis.setXOffset(200f);
        xAxis.setYOffset(10.0F);
        xAxis.setTextSize(9.5f);
        xAxis.setValueFormatter((value, axis) -> {
            if (value < 0) {
                return 0 + "";
            } else if (value < xVals.size() - 1) {
                return xVals.get((int) value);
            } else if (value == xVals.size() - 1) {
                return xVals.get((int) value) + "(日期)";
            } else if (value == xVals.size()) {
                return "";
            } else if (value > xVals.size()) {
                return "日期";
            } else {
                return "";
            }
        });
    }



    /**
     * 设置y轴参数
     * @param maxValueLong 最大值
     */
    public final void setupYAxis(float maxValueLong) {
        // Rounds up and applies a floor of 180. Example: 120.3 becomes 121 and is raised to 180,
        // while 210.2 becomes 211 and is kept.
        int maxValue =(int)Math.ceil(maxValueLong);
        if(maxValue<180){
            maxValue=180;
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true); // 居于左侧边界
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); // 指示标签的位置
        leftAxis.enableGridDashedLine(10.0F, 0.0F, 0.0F);
        leftAxis.setAxisMinimum(0f); // 最小值，防止缩小时显示小于最小值
        leftAxis.setDrawGridLines(true); // 设置绘制网格线
        leftAxis.setDrawAxisLine(true); // false则意味着图表底部没有y轴线
        // Forcing 7 labels spaces them evenly from 0 to the maximum: 180 gives steps of 30, and
        // 211 gives 0, 35.17, 70.33 up to 211, whose top label the formatter below replaces with
        // the unit.
        leftAxis.setLabelCount(7, true); // 标签数量
        leftAxis.setAxisMaximum((float)maxValue);

        leftAxis.setTextSize(10f); // 标签字体大小
        leftAxis.setTextColor(Color.parseColor("#646566"));
        leftAxis.setAxisLineColor(Color.parseColor("#bbbcbad1"));
        leftAxis.setValueFormatter((value, axis) -> {
            // The value is rounded to at most two decimals before the comparison. A label equal to
            // axis.getAxisMaximum() after rounding shows "分钟" instead of a number. formatFloatMaxTwo must
            // return a parseable float, or Float.valueOf throws.
            float temValue = Float.valueOf(NumberFormatter.formatFloatMaxTwo(value)).floatValue();
            if (temValue == axis.getAxisMaximum()) {
                return "分钟";
            } else {
                return NumberFormatter.formatFloatMaxTwo(value);
            }
        });
    }
    /**
     * 创建一条线的样式
     *
     * @param yVals y轴的值
     */
    public final LineDataSet createDataSet(List<Entry> yVals) {

        // The label is empty because the legend is disabled in onViewReady; both the real data and
        // the placeholder are styled here.
        LineDataSet set1 = new LineDataSet(yVals, "");
        // 在这里设置线
        set1.setColor(Color.parseColor("#52558a"));//设置曲线的颜色
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setLineWidth(1f);// 线宽
        set1.setDrawCircles(true);//设置绘制圆圈
        set1.setCircleRadius(4f);//设置点的大小
        set1.setCircleColors(new int[]{Color.parseColor("#9952558a")});//设置填充色
        set1.setDrawCircleHole(true);
        set1.setCircleColorHole(Color.parseColor("#52558a"));
        set1.setCircleHoleRadius(2.0F);
        // The area under the line is filled with the drawable on API 18 and above; on older
        // versions the line is drawn without a fill.
        if (Utils.getSDKInt() >= 18) {
            set1.setDrawFilled(true); // 填充
            set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        }
        // Point values are not printed on the chart; a tapped point's value shows in the marker
        // instead.
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true); // 设置高亮显示
        set1.setHighLightColor(Color.rgb(244, 117, 117));

        return set1;
    }
}
