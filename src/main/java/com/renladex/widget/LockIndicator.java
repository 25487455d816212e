package com.renladex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 grid of dots showing a chosen gesture. The path (see PatternPathHelper) lists the
 * chosen dots as digits 1 to 9, row by row; those dots are filled, the others drawn as rings.
 */
public class LockIndicator extends View {

    public String path = "";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        paint.setStrokeWidth(Math.max(1f, radius / 4f));
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean chosen = path.indexOf((char) ('1' + row * 3 + column)) >= 0;
                paint.setColor(chosen ? LockPatternView.COLOR_SELECTED : LockPatternView.COLOR_REGULAR);
                paint.setStyle(chosen ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(getPaddingLeft() + column * cellWidth + cellWidth / 2f,
                        getPaddingTop() + row * cellHeight + cellHeight / 2f, radius, paint);
            }
        }
    }
}
