// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// com.github.mikephil.charting.data.PieData, the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
