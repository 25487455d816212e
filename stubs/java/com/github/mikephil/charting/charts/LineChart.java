// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// com.github.mikephil.charting.charts.LineChart (with its BarLineChartBase part). It draws plainly:
// the left/right y axes and the x axis with their grid lines and labels, each data set as a
// polyline with its fill and circles, and the marker over a tapped value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected int mBorderColor = Color.BLACK;
    protected float mBorderWidth = Utils.convertDpToPixel(1f);
    /** The plot area of the last drawing, used to map values to pixels and taps back to values. */
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** The border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float left = mExtraLeftOffset + yLabelSpace(mAxisLeft);
        float right = getWidth() - mExtraRightOffset - yLabelSpace(mAxisRight);
        float top = mExtraTopOffset;
        float bottom = getHeight() - mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelSpace = Utils.convertDpToPixel(mXAxis.getTextSize()) + Utils.convertDpToPixel(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelSpace;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelSpace;
            }
        }
        mContent.set(left, top, right, bottom);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlights(canvas);
    }

    private float yLabelSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        float widest = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            widest = Math.max(widest, mPaint.measureText(axis.getFormattedLabel(labelValue(axis, i))));
        }
        return widest + Utils.convertDpToPixel(5f);
    }

    /** Label i of the axis' labels, spread evenly from its minimum to its maximum. */
    private static float labelValue(AxisBase axis, int i) {
        int count = axis.getLabelCount();
        return axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
    }

    private float pixelX(float x) {
        return mContent.left + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * mContent.width();
    }

    private float pixelY(YAxis axis, float y) {
        return mContent.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * mContent.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = labelValue(axis, i);
            float y = pixelY(axis, value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(1f);
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                mPaint.setTextAlign(isLeft == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float gap = Utils.convertDpToPixel(3f);
                float x = isLeft ? (outside ? mContent.left - gap : mContent.left + gap) : (outside ? mContent.right + gap : mContent.right - gap);
                canvas.drawText(axis.getFormattedLabel(value), x, y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            float x = isLeft ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        mPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float value = labelValue(mXAxis, i);
            float x = pixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(1f);
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
                float y = bottom ? mContent.bottom + offset + mPaint.getTextSize() : mContent.top - offset;
                canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(pixelX(e.getX()), pixelY(mAxisLeft, e.getY()));
            } else {
                line.lineTo(pixelX(e.getX()), pixelY(mAxisLeft, e.getY()));
            }
        }
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && fill != null) {
            Path area = new Path(line);
            area.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContent.bottom);
            area.lineTo(pixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
            area.close();
            int save = canvas.save();
            canvas.clipPath(area);
            fill.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            fill.draw(canvas);
            canvas.restoreToCount(save);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(line, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float holeRadius = Utils.convertDpToPixel(set.getCircleHoleRadius());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(mAxisLeft, e.getY());
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled() && holeRadius < radius) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, holeRadius, mPaint);
                }
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() >= mData.getDataSetCount()) {
                continue;
            }
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() != h.getX()) {
                    continue;
                }
                float x = pixelX(e.getX());
                float y = pixelY(mAxisLeft, e.getY());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getHighLightColor());
                mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                if (mMarker != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, x, y);
                }
                break;
            }
        }
    }

    /** A tap highlights the value nearest to it, or clears the highlight when it hits the same value. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mContent.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(pixelX(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            Highlight current = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
            if (nearest == null || current != null && current.getX() == nearest.getX() && current.getDataSetIndex() == nearest.getDataSetIndex()) {
                highlightValues(null);
            } else {
                highlightValues(new Highlight[]{nearest});
            }
            performClick();
        }
        return true;
    }
}
