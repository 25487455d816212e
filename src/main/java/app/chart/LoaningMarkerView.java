/*
 * Tap popup for a ProjectQueueChartFragment chart: drawLabel sets the popup background and shows
 * the passed value text followed by the minutes suffix.
 */
package app.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;

import com.github.mikephil.charting.highlight.Highlight;
import app.share.ui.ChartMarkerView;

public class LoaningMarkerView extends ChartMarkerView {

    public final ProjectQueueChartFragment loaningFragment;

    public LoaningMarkerView(ProjectQueueChartFragment loaningFragment, Context context, int layoutResource) {
        super(context, layoutResource);
        this.loaningFragment = loaningFragment;
    }

    @Override
    public void drawLabel(View fl_label, String x, Highlight highlight) {
        fl_label.findViewById(R.id.tv_label_bg).setBackgroundResource(R.drawable.transfer_popup_bg);
        TextView tvInfo= (TextView) fl_label.findViewById(R.id.tv_radar_marker);
        // Shows the received text unchanged except for the appended unit.
        tvInfo.setText(x+"分钟");
    }
}
