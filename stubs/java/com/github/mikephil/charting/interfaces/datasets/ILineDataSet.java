// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// com.github.mikephil.charting.interfaces.datasets.ILineDataSet, what the line chart reads of a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();

    float getCircleHoleRadius();

    int getCircleHoleColor();

    int getHighLightColor();

    boolean isHighlightEnabled();
}
