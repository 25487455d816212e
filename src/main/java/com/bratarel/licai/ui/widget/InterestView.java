/*
 * Draws a square annual-yield gauge: a light grey 270-degree arc open at the bottom, a fixed
 * caption, and the value string with a small percent sign. Every size is derived from the smaller
 * side of the view. setValue stores the string and invalidates, so the next onDraw shows it.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bratarel.licai.util.AppUtils;

public class InterestView extends View {
    private Paint  paint;
    private RectF  arcBounds;

    private int    baseStrokeWidth = 2;
    private int    arcStrokeWidth  = 10;
    private String value           = "";
    private Context context;

    public InterestView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
        baseStrokeWidth = AppUtils.dipToPx(baseStrokeWidth, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        if(mWidth != mHeight){
            int min = Math.min(mWidth,mHeight);
            mWidth = min;
            mHeight = min;
        }
        paint.setAntiAlias(true);
        canvas.drawColor(Color.TRANSPARENT);

        // arcStrokeWidth is used raw as pixels for these bounds but passed through pxToDip for the
        // stroke width.
        arcBounds.left = arcStrokeWidth / 2;
        arcBounds.top = arcStrokeWidth / 2;
        arcBounds.right = mWidth - arcStrokeWidth / 2;
        arcBounds.bottom = mHeight - arcStrokeWidth / 2;
        paint.setStrokeWidth(AppUtils.pxToDip(arcStrokeWidth, context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(230, 230, 230));
        // The arc starts at 135 degrees (lower left) and sweeps 270 clockwise to 45 degrees (lower
        // right), leaving the bottom quarter open.
        canvas.drawArc(arcBounds, 135, 270, false, paint);

        String captionText = "年化收益";
        int captionTextSize = mHeight / 10;
        paint.setStrokeWidth(1);
        paint.setTextSize(captionTextSize);
        paint.setColor(Color.rgb(51, 51, 51));
        paint.setStyle(Paint.Style.FILL);
        int captionTextWidth = (int) paint.measureText(captionText, 0, captionText.length());
        // The caption is a tenth of the height, centered by its measured width: a 300 px square
        // gives 30 px text at baseline 75 + 10 = 85.
        canvas.drawText(captionText, mWidth / 2 - captionTextWidth / 2, mHeight / 4 + captionTextSize / 3, paint);

        final TextPaint myTextPaint = new TextPaint();
        myTextPaint.setStrokeWidth(2);
        myTextPaint.setARGB(0xff, 255, 168, 102);
        myTextPaint.setTextSize(mHeight / 5);
        myTextPaint.setAntiAlias(true);
        myTextPaint.setStyle(Paint.Style.FILL);
        // value is spliced into HTML so it renders big and orange with a small percent, both
        // relative to the mHeight / 5 base size.
        String backText = "<font color='#ffa866'><big>" + value + "</big></font><font><small>%</small></font>";
        StaticLayout myStaticLayout = new StaticLayout(Html.fromHtml(backText), myTextPaint, mWidth, Layout.Alignment.ALIGN_CENTER, 1F, 0F, true);
        canvas.save();
        // The value block starts below the caption, e.g. 100 + 15 = 115 px down in a 300 px
        // square.
        canvas.translate(0, mHeight / 3 + captionTextSize / 2);
        myStaticLayout.draw(canvas);
        canvas.restore();

    }

    public void setValue(String text){
        value = text;
        invalidate();
    }
    public String getValue(){
        return value;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
