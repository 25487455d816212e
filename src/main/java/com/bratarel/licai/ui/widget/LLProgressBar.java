/*
 * Draws a progress bar from two nine-patch images: a background stretched over the whole view and
 * a cover whose size follows progress on a 0 to 100 scale. The constructor reads the cover,
 * background and orientation attributes and decodes both images. onMeasure fills a zero layout
 * size from the cover image, and onDraw sizes the cover for the orientation. setProgress stores
 * targetProgress and posts progressTicker on handler after 70 ms, and the static accessors give
 * outside code read and write access to both progress values.
 */
package com.bratarel.licai.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.licai.R;

import app.share.ui.ProgressAnimator;

@SuppressLint("DrawAllocation")
public class LLProgressBar extends View {
    /**
     * onDraw and onMeasure handle only "horizontal", "vertical" and "right"; the orientation
     * attribute replaces this default when present.
     */
    public String orientation = "horizontal";
    /**
     * targetProgress holds the value last passed to setProgress, while onDraw renders progress;
     * setProgress writes progress itself only when clearing to zero.
     */
    public int targetProgress;
    public int progress;

    public int coverResId;
    public NinePatch coverPatch;
    public Bitmap coverBitmap;
    public int backgroundResId;
    public NinePatch backgroundPatch;
    public Bitmap backgroundBitmap;

    public Handler handler = new Handler();
    public Runnable progressTicker = new ProgressAnimator(this);

    public LLProgressBar(Context context) {
        this(context, null);
    }

    public LLProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LLProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LLProgressBar, defStyle, 0);
        // Without these attributes, fixed default resource ids are used for the cover and
        // background images.
        coverResId = a.getResourceId(R.styleable.LLProgressBar_progressCove, 2131231309);
        backgroundResId = a.getResourceId(R.styleable.LLProgressBar_progressBar, 2131231308);
        String ori = a.getString(R.styleable.LLProgressBar_orientation);
        if (ori != null) {
            orientation = ori;
        }
        a.recycle();
        loadBitmaps();
    }

    public static int getTargetProgress(LLProgressBar bar) {
        return bar.targetProgress;
    }

    public static int getCurrentProgress(LLProgressBar bar) {
        return bar.progress;
    }

    public static int setTargetProgress(LLProgressBar bar, int targetProgress) {
        bar.targetProgress = targetProgress;
        return targetProgress;
    }

    public static int setCurrentProgress(LLProgressBar bar, int progress) {
        bar.progress = progress;
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundPatch != null) {
            backgroundPatch.draw(canvas, new RectF(0, 0, getWidth(), getHeight()));
        }
        if (coverPatch != null && progress > 0) {
            int coverRight = 0, coverBottom = 0, coverLeft = 0, coverTop = 0;
            if (orientation.equals("horizontal")) {
                // The cover grows from the left edge, adding a share of the space beyond its image
                // width. Width 300, image width 20 and progress 50 give 20 + 280 * 50 / 100 = 160.
                coverRight = coverBitmap.getWidth() + (getWidth() - coverBitmap.getWidth()) * progress / 100;
                coverBottom = getHeight();
            } else if (orientation.equals("vertical")) {
                coverRight = getWidth();
                // The cover is anchored to the bottom edge and grows upward. For example, height
                // 200, bitmap height 20 and progress 25 give a top edge of 75 * 180 / 100 = 135.
                coverTop = (100 - progress) * (getHeight() - coverBitmap.getHeight()) / 100;
                coverBottom = getHeight();

            } else if (orientation.equals("right")) {
                // The cover is anchored to the right edge. Width 300, image width 20 and progress
                // 75 give a left edge of 25 * 280 / 100 = 70.
                coverLeft = (100 - progress) * (getWidth() - coverBitmap.getWidth()) / 100;
                coverBottom = getHeight();
                coverRight = getWidth();
            }
            coverPatch.draw(canvas, new RectF(coverLeft, coverTop, coverRight, coverBottom));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams p = getLayoutParams();
        if (p != null && coverBitmap != null) {
            if (orientation.equals("horizontal")
                    || orientation.equals("right")) {
                // Only a zero layout size across the bar is replaced, taking the cover image's
                // size. requestLayout makes the changed params apply in a new pass.
                if (p.height == 0) {
                    p.height = coverBitmap.getHeight();
                }
            } else if (orientation.equals("vertical")) {
                if (p.width == 0) {
                    p.width = coverBitmap.getWidth();
                }
            }
            requestLayout();
        }
    }

    public void setProgress(int progress) {
        // Non-positive values cancel a pending tick and clear the bar at once. Positive values
        // leave progress as it is and only move the target, without removing an earlier post.
        if (progress <= 0) {
            handler.removeCallbacks(progressTicker);
            this.progress = 0;
            progress = 0;
        }
        targetProgress = progress;
        handler.postDelayed(progressTicker, 70);
    }

    public void setProgressBarCoverRes(int resId) {
        coverResId = resId;
        loadBitmaps();
    }

    public final void loadBitmaps() {
        // Each image is wrapped with its own nine-patch chunk. Both are decoded again even when
        // only the cover id changed, and requestLayout lets onMeasure pick up the new cover size.
        coverBitmap = BitmapFactory.decodeResource(getResources(), coverResId);
        coverPatch = new NinePatch(coverBitmap, coverBitmap.getNinePatchChunk(), null);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        backgroundPatch = new NinePatch(backgroundBitmap, backgroundBitmap.getNinePatchChunk(), null);
        requestLayout();
    }

}
