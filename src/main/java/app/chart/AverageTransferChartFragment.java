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

import d.g.a.a.d.AxisBase;
import d.g.a.a.d.MarkerView;
import d.g.a.a.d.XAxis;
import d.g.a.a.d.YAxis;
import d.g.a.a.e.LineData;
import d.g.a.a.e.LineDataSet;
import d.g.a.a.h.b.ILineDataSet;
import d.g.a.a.k.Utils;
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
     * The minimum and maximum labels show yesterday's times, filled only when the stats list is
     * non-empty.
     */
    public TextView minTimeText, maxTimeText;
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

        chart.a(13.0F, 15.0F, 30.0F, 7.0F); // 设置轴偏离边线的距离
        chart.setBorderColor(Color.parseColor("#535758"));
        chart.setBorderWidth(0.5f);
        chart.setDrawGridBackground(false); // 不显示图表网格背景
        chart.getDescription().a(false);

        // no description text
        chart.setScaleEnabled(false); // 是否可以缩放 x轴和y轴分别为setScaleXEnabled，setScaleYEnabled
        chart.setNoDataText(getContext().getResources().getString(R.string.loading_data)); // 		没有数据时显示的文字，

        // 是否可以拖拽
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.a(false);
        chart.getLegend().a(false);
        // -------------------------------------图表设置----------------------------------------------

        chart.a(750);


        // Tapping a point shows its value in minutes.
        MarkerView marker = new AverageTransferMarkerView(this, getContext(), R.layout.custom_point_value);
        marker.setChartView(chart);
        chart.setMarker(marker);// 设置点击显示
    }

    @Override
    public String getPageName() {
        return "1.2.3历史数据表现—平均转出到账时间";
    }

    /**
     * Used after a network error. It draws a single point at (0, 0) with no x labels. Both axes
     * get colour #00000000, which has alpha 0, so they are invisible. setupYAxis(1) still fixes
     * the y maximum at 180.
     */
    public final void showEmptyChart() {
        setupXAxis(new ArrayList<String>());
        chart.getXAxis().c(Color.parseColor("#00000000"));
        setupYAxis(1);
        AxisBase left = chart.getAxisLeft();
        left.a(0, true);
        left.c(Color.parseColor("#00000000"));
        List<Entry> emptyValues = new ArrayList<>();
        emptyValues.add(new Entry(0, 0));
        LineDataSet set2 = createDataSet(emptyValues);
        set2.e(false);
        set2.d(0.0F);
        set2.d(false);
        set2.c(0.0F);

        List<ILineDataSet> dataSets2 = new ArrayList<>();
        dataSets2.add(set2);
        LineData lineData = new LineData(dataSets2);

        chart.setData(lineData);
        chart.invalidate();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadAverageTimes();
    }

    /**
     * This reads the "projectId" argument, not the "extra_bundle" key used by the record lists; a
     * missing argument gives 0.
     */
    public final void loadAverageTimes() {
        DialogManager.showDefaultLoading(getContext());
        ProjectHistoryAverageRequest request = new ProjectHistoryAverageRequest();
        request.setMessageId("redeemApplyStat");
        request.projectId = getArguments().getLong("projectId", 0);
        ApiClient.getInstance(getContext()).send(getContext(), request, RedeemApplyStatResponse.class, (result, headers) -> {
            if (!ApiClient.checkResponse(getContext(), result, null, true)) {
                return;
            }
            List<RedeemApplyStatResponse.RedeemApplyStatView> redeemApplyStatViews;
            // A null or empty list falls through to the empty view; the chart and the min/max
            // labels are left untouched.
            if ((redeemApplyStatViews = result.redeemApplyStats) != null && redeemApplyStatViews.size() > 0) {
                minTimeText.setText(NumberFormatter.formatFloatMaxTwo(result.yesterdayMinTime) + "分钟");
                maxTimeText.setText(NumberFormatter.formatFloatMaxTwo(result.yesterdayMaxTime) + "分钟");
                List<Entry> values = new ArrayList<>();
                List<String> xVals = new ArrayList<>();
                float maxValue = 0;
                // Each stat is plotted at x = its index. maxValue starts at 0, so all-negative
                // averages leave it at 0. Example: averages 30, 95.5 and 60 give a maximum of
                // 95.5, and the y axis then ends at 180.
                for (int i = 0; i < result.redeemApplyStats.size(); i++) {
                    values.add(new Entry(i, result.redeemApplyStats.get(i).averageTime));
                    if (maxValue < result.redeemApplyStats.get(i).averageTime) {
                        maxValue = result.redeemApplyStats.get(i).averageTime;
                    }
                    // The label index matches the entry index, which setupXAxis's formatter relies
                    // on.
                    xVals.add(result.redeemApplyStats.get(i).statTime);
                }
                setupXAxis(xVals);
                setupYAxis(maxValue);
                LineDataSet set1 = createDataSet(values);
                List<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                LineData lineData = new LineData(dataSets);
                chart.setData(lineData);
                chart.invalidate();
            } else {
                // The stub is inflated only once. If it is already inflated, nothing is changed.
                if (!(findViewByIdSafe(R.id.empty_content) instanceof ViewStub)) {
                    return;
                }
                ((ViewStub) (findViewByIdSafe(R.id.empty_content))).inflate();
                findViewByIdSafe(R.id.empty_content).setVisibility(View.VISIBLE);
            }
        }, (error) -> {
            showEmptyChart();
            DialogManager.resetLoading();
            AppToast.showBottomShort("网络错误");
        });
    }

    /**
     * The label count equals the number of stats, and the formatter maps axis values back to xVals
     * by index.
     */
    public final void setupXAxis(final List<String> xVals) {
        XAxis xAxis = chart.getXAxis();
        xAxis.b(true); // false时则x轴的刻度和y轴的刻度将不对齐
        xAxis.a(XAxis.XAxisPosition.BOTTOM); // 设置x轴的显示位置
        xAxis.a(10.0F, 0.0F, 0.0F);
        xAxis.e(0f); // 最小值，防止缩小时显示小于最小值
        xAxis.d(true); // 设置绘制网格线
        xAxis.c(true); // false则意味着图表底部没有x轴线（即和y轴连接的线）

        xAxis.d(xVals.size());
        xAxis.f(0.4f);
        xAxis.c(Color.parseColor("#bbbcbad1"));
        xAxis.a(Color.parseColor("#646566"));
        xAxis.b(200f);
        xAxis.c(10.0F);
        xAxis.a(9.5f);
        // With n labels: negative values show "0"; 0 to n-2 show the raw label, with fractions
        // truncated to an index; exactly n-1 gets the "(日期)" suffix; exactly n is blank; above n
        // shows "日期". Example with n = 7: 6 shows "label(日期)", 7 shows "", and 8 shows "日期". With
        // n = 0, no index is read.
        xAxis.a((value, axis) -> {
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
        // The maximum is rounded up and kept at least 180. Example: 95.5 becomes 180, and 200.2
        // becomes 201.
        int maxValue =(int)Math.ceil(maxValueLong);
        if(maxValue<180){
            maxValue=180;
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.b(true); // 居于左侧边界
        leftAxis.a(YAxis.YAxisLabelPosition.OUTSIDE_CHART); // 指示标签的位置
        leftAxis.a(10.0F, 0.0F, 0.0F);
        leftAxis.e(0f); // 最小值，防止缩小时显示小于最小值
        leftAxis.d(true); // 设置绘制网格线
        leftAxis.c(true); // false则意味着图表底部没有y轴线
        leftAxis.a(7, true); // 标签数量
        leftAxis.d((float)maxValue);

        leftAxis.a(10f); // 标签字体大小
        leftAxis.a(Color.parseColor("#646566"));
        leftAxis.c(Color.parseColor("#bbbcbad1"));
        leftAxis.a((value, axis) -> {
            // The value is rounded to at most two decimals before the comparison. A label equal to
            // axis.j() after rounding shows "分钟" instead of a number. formatFloatMaxTwo must
            // return a parseable float, or Float.valueOf throws.
            float temValue = Float.valueOf(NumberFormatter.formatFloatMaxTwo(value)).floatValue();
            if (temValue == axis.j()) {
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

        // The empty label is kept because the legend is disabled in onViewReady.
        LineDataSet set1 = new LineDataSet(yVals, "");
        // 在这里设置线
        set1.e(Color.parseColor("#52558a"));//设置曲线的颜色
        set1.a(LineDataSet.Mode.LINEAR);
        set1.b(1f);// 线宽
        set1.e(true);//设置绘制圆圈
        set1.d(4f);//设置点的大小
        set1.a(new int[]{Color.parseColor("#9952558a")});//设置填充色
        set1.d(true);
        set1.g(Color.parseColor("#52558a"));
        set1.c(2.0F);
        if (Utils.e() >= 18) {
            set1.c(true); // 填充
            set1.a(ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        }
        set1.a(false);
        set1.b(true); // 设置高亮显示
        set1.f(Color.rgb(244, 117, 117));

        return set1;
    }
}
