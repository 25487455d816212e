/*
 * Marker content for MPAndroidChart highlights. For a candle entry it writes the high value into
 * the tvContent text view. For any other entry it formats the y value and hands it to the
 * subclass's drawLabel. The base MarkerView refresh runs last in both cases.
 */
package app.share.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.bratarel.licai.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 图表标记视图：蜡烛图数据直接写入文本控件，其余数据格式化后交由子类绘制
 */
public abstract class ChartMarkerView extends MarkerView {
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            TextView txt = (TextView) findViewById(R.id.tvContent);
            // The candle's high is shown with no decimals and with thousands separators.
            txt.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            drawLabel(this, formatValue(e.getY()), highlight);
        }

        super.refreshContent(e, highlight);
    }

    public abstract void drawLabel(View view, String value, Highlight highlight);

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public static String formatValue(float value) {
        // The float goes through its decimal string form before formatting. The pattern keeps at
        // most two decimals and drops trailing zeros, so 3.50f gives "3.5" and 0.456f gives
        // "0.46".
        BigDecimal valueDis = new BigDecimal(Float.toString(value));
        String formatPattern = "##0.##";
        DecimalFormat df = new DecimalFormat(formatPattern);
        return df.format(valueDis);
    }
}
