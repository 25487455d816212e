/*
 * Draws a circular progress indicator in the largest square that fits the view. The indicator is a
 * filled white disc, a light grey ring inset inside it, and a light blue arc over the ring showing
 * currentProgress out of maxProgress. A centered label shows either the percent or text set
 * through setDisplayText. In mode 1, setProgress applies the value and redraws at once. In any
 * other mode it stores the target and posts progressTicker after 50 ms, and onDetachedFromWindow
 * removes that pending runnable.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bratarel.licai.util.AppUtils;

public class CircleProgressBar extends View {
    private Paint        paint;
    private RectF        arcBounds;

    private int          baseStrokeWidth     = 2;                                //底部实心圆的画笔宽度
    private int          arcInset            = 12;                                //圆环边界的内缩距离
    private int          progressStrokeWidth = 10;                                //进度条宽度

    private Context      context;

    private int          maxProgress         = 100;
    /**
     * Value the arc and percent label are drawn from; in percent mode setProgress only sets
     * targetProgress and leaves this field unchanged.
     */
    int                  currentProgress;
    int                  targetProgress      = 0;                                //动画进度目标
    float                scale               = 1;
    int                  progressStep        = 1;                                //动画每步增加的进度

    private String       text;
    private int          displayMode;


    public CircleProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
        // Both values start in dip and are turned into pixels once here, while progressStrokeWidth
        // instead goes through pxToDip in onDraw.
        baseStrokeWidth = AppUtils.dipToPx(baseStrokeWidth, context);
        arcInset = AppUtils.dipToPx(arcInset, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        // The square is anchored at the top-left, so a non-square view shows the circle at its
        // left or top edge rather than centered.
        if(mWidth != mHeight){
            int min = Math.min(mWidth,mHeight);
            mWidth = min;
            mHeight = min;
        }
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStrokeWidth(baseStrokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // With FILL style and a 360-degree sweep, drawArc paints a whole disc, half a base stroke
        // in from each edge.
        arcBounds.left = baseStrokeWidth / 2;
        arcBounds.top = baseStrokeWidth / 2;
        arcBounds.right = mWidth - baseStrokeWidth / 2;
        arcBounds.bottom = mHeight - baseStrokeWidth / 2;
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        // The grey track and the progress arc share these bounds, inset by half of arcInset on
        // every side, so the arc lies exactly over the track.
        arcBounds.left = arcInset / 2;
        arcBounds.top = arcInset / 2;
        arcBounds.right = mWidth - arcInset / 2;
        arcBounds.bottom = mHeight - arcInset / 2;
        paint.setStrokeWidth(AppUtils.pxToDip(progressStrokeWidth, context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(245, 245, 245));
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(186, 232, 255));
        // The sweep runs clockwise from the top: currentProgress 25 of 100 gives 90 degrees,
        // ending at three o'clock.
        canvas.drawArc(arcBounds, -90, 360 * ((float)currentProgress / (float)maxProgress), false, paint);

        int textSize = mHeight / 5;

        if (displayMode == 1){
            String backText = text;
            final TextPaint myTextPaint = new TextPaint();
            myTextPaint.setStrokeWidth(2);
            myTextPaint.setARGB(0xff, 0, 188, 212);
            myTextPaint.setTextSize(textSize);
            myTextPaint.setAntiAlias(true);
            myTextPaint.setStyle(Paint.Style.FILL);
            // The text wraps into a centered block as wide as the square, a quarter of the height
            // down; save/restore keeps the translate from affecting later drawing.
            StaticLayout myStaticLayout = new StaticLayout(backText, myTextPaint, mWidth, Layout.Alignment.ALIGN_CENTER, 1F, 0F, true);
            canvas.save();
            canvas.translate(0, mHeight / 4);
            myStaticLayout.draw(canvas);
            canvas.restore();
        } else {
            String backText = Integer.toString(currentProgress) + "%";
            paint.setStrokeWidth(1);
            paint.setARGB(0xff, 0, 188, 212);
            paint.setTextSize(textSize);
            // Centered by its measured width, with the baseline half a text size below the middle:
            // a 200 px square gives 40 px text at baseline 120.
            int textWidth = (int) paint.measureText(backText, 0, backText.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(backText, mWidth / 2 - textWidth / 2, mHeight / 2 + textSize / 2, paint);
        }
    }

    /**
     * 最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 最大进度
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 重置进度
     */
    public void setProgress(int progress) {
        targetProgress = progress;
        if (displayMode == 1){
            currentProgress = progress;
            invalidate();
        } else
            postDelayed(progressTicker, 50);            //异步开启进度动画
    }

    Runnable progressTicker = new CircleProgressRunnable(this);         //进度条动画循环runnable

    /**
     * Only stores the mode and text without redrawing; mode 1 selects the text label and any other
     * value selects the percent label.
     */
    public void setDisplayText(int displayMode, String backText){
        this.displayMode = displayMode;
        this.text = backText;
    }

    @Override
    protected void onDetachedFromWindow() {
        //由于runnable循环，因此在view被销毁时要移除runnable
        CircleProgressBar.this.removeCallbacks(progressTicker);
        super.onDetachedFromWindow();
    }
}
