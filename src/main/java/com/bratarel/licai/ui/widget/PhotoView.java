package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Image view that, once enable() is called, can be zoomed by pinch or double tap (2.5x, a second
 * double tap goes back), dragged and flung while larger than the view. A drag past the image's
 * edges is resisted and springs back when the finger lifts. A single tap goes to the click
 * listener 250 ms later unless a second tap follows. The image is first fitted into the view.
 * PhotoViewGestureListener and PhotoViewScaleListener handle the gestures; Transform runs the
 * animations.
 */
public class PhotoView extends ImageView {

    public static final int ANIM_DURATION = 300;

    public boolean enabled;
    public OnClickListener clickListener;
    public final Runnable clickRunnable = new PhotoViewClickRunnable(this);

    /** Set while a drag has moved the image past its edges; cleared on the next touch-down. */
    public boolean hasOverTranslate;
    /** Set by a pinch; cleared on the next touch-down. */
    public boolean scaling;
    /** Whether the image is wider / taller than the view. */
    public boolean largeWidth;
    public boolean largeHeight;

    /** The view's bounds, the fitted image at scale 1, and the image as now shown. */
    public final RectF widgetRect = new RectF();
    public final RectF baseRect = new RectF();
    public final RectF imageRect = new RectF();
    public final RectF drawableRect = new RectF();

    /** baseMatrix fits the image into the view; animMatrix holds the zoom and drag on top. */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix animMatrix = new Matrix();
    public final Matrix synthMatrix = new Matrix();

    public float translateX;
    public float translateY;
    public float scale = 1;
    public final PointF scaleCenter = new PointF();
    public final PointF screenCenter = new PointF();

    /** Translation allowed for a fling started by prepareFling: min and max on each axis. */
    public int flingMinX, flingMaxX, flingMinY, flingMaxY;

    public final Transform transform;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        transform = new Transform(context);
        gestureDetector = new GestureDetector(context, new PhotoViewGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new PhotoViewScaleListener(this));
    }

    /**
     * Turns on zooming and dragging.
     */
    public void enable() {
        enabled = true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        clickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBase();
    }

    /**
     * Fits the image into the view, centred, and drops any zoom or drag.
     */
    public final void initBase() {
        Drawable drawable = getDrawable();
        if (transform == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        transform.stop();
        widgetRect.set(0, 0, getWidth(), getHeight());
        screenCenter.set(widgetRect.centerX(), widgetRect.centerY());
        drawableRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(drawableRect, widgetRect, Matrix.ScaleToFit.CENTER);
        baseMatrix.mapRect(baseRect, drawableRect);
        animMatrix.reset();
        translateX = 0;
        translateY = 0;
        scale = 1;
        applyMatrix();
    }

    /**
     * Shows the image through baseMatrix then animMatrix, and updates imageRect and the
     * large-width/height flags.
     */
    public final void applyMatrix() {
        synthMatrix.set(baseMatrix);
        synthMatrix.postConcat(animMatrix);
        setImageMatrix(synthMatrix);
        synthMatrix.mapRect(imageRect, drawableRect);
        largeWidth = imageRect.width() > widgetRect.width();
        largeHeight = imageRect.height() > widgetRect.height();
    }

    /**
     * Whether a drag by distanceX (positive moves the image left) can move the image without
     * leaving a gap: it is wider than the view and not yet at that edge.
     */
    public final boolean canScrollHorizontal(float distanceX) {
        if (imageRect.width() <= widgetRect.width()) {
            return false;
        }
        if (distanceX < 0 && Math.round(imageRect.left) >= widgetRect.left) {
            return false;
        }
        return !(distanceX > 0 && Math.round(imageRect.right) <= widgetRect.right);
    }

    public final boolean canScrollVertical(float distanceY) {
        if (imageRect.height() <= widgetRect.height()) {
            return false;
        }
        if (distanceY < 0 && Math.round(imageRect.top) >= widgetRect.top) {
            return false;
        }
        return !(distanceY > 0 && Math.round(imageRect.bottom) <= widgetRect.bottom);
    }

    /**
     * A drag has gone past the image's edges: the rest of the gesture stays with this view.
     */
    public final void onOverTranslate() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * The part of a drag that moves an image already overScroll past its edge: less the further
     * it is, nothing at a third of the view's width.
     */
    public final float resistScrollX(float overScroll, float distanceX) {
        return resist(overScroll, distanceX, widgetRect.width() / 3f);
    }

    public final float resistScrollY(float overScroll, float distanceY) {
        return resist(overScroll, distanceY, widgetRect.height() / 3f);
    }

    public static float resist(float overScroll, float distance, float max) {
        if (max <= 0) {
            return 0;
        }
        return distance * Math.max(0f, 1f - Math.abs(overScroll) / max);
    }

    /**
     * Sets the fling's limits so that the image, now at rect, stops at the view's edges.
     */
    public final void prepareFling(RectF rect) {
        flingMinX = largeWidth ? Math.round(widgetRect.right - rect.right) : 0;
        flingMaxX = largeWidth ? Math.round(widgetRect.left - rect.left) : 0;
        flingMinY = largeHeight ? Math.round(widgetRect.bottom - rect.bottom) : 0;
        flingMaxY = largeHeight ? Math.round(widgetRect.top - rect.top) : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onUp();
        }
        return true;
    }

    /**
     * After the fingers lift: an image zoomed below its fitted size goes back to it, and one
     * dragged off its place goes back to the view's edges (or centre, if smaller).
     */
    public final void onUp() {
        if (transform.running) {
            return;
        }
        if (scale < 1) {
            scaleCenter.set(screenCenter.x, screenCenter.y);
            transform.withTranslate(translateX, translateY, -translateX, -translateY);
            transform.withScale(scale, 1);
            transform.start();
            return;
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.width() <= widgetRect.width()) {
            dx = widgetRect.centerX() - imageRect.centerX();
        } else if (imageRect.left > widgetRect.left) {
            dx = widgetRect.left - imageRect.left;
        } else if (imageRect.right < widgetRect.right) {
            dx = widgetRect.right - imageRect.right;
        }
        if (imageRect.height() <= widgetRect.height()) {
            dy = widgetRect.centerY() - imageRect.centerY();
        } else if (imageRect.top > widgetRect.top) {
            dy = widgetRect.top - imageRect.top;
        } else if (imageRect.bottom < widgetRect.bottom) {
            dy = widgetRect.bottom - imageRect.bottom;
        }
        if (Math.round(dx) != 0 || Math.round(dy) != 0) {
            transform.withTranslate(translateX, translateY, dx, dy);
            transform.start();
        }
    }

    /**
     * Animates zoom (about scaleCenter), translation and fling together, one step a frame.
     */
    public class Transform implements Runnable {
        public boolean running;
        public final OverScroller flingScroller;
        public final Scroller translateScroller;
        public final Scroller scaleScroller;
        public int lastFlingX, lastFlingY;
        public int lastTranslateX, lastTranslateY;

        Transform(Context context) {
            flingScroller = new OverScroller(context);
            translateScroller = new Scroller(context);
            scaleScroller = new Scroller(context);
        }

        public void withFling(float velocityX, float velocityY) {
            lastFlingX = 0;
            lastFlingY = 0;
            flingScroller.fling(0, 0, (int) velocityX, (int) velocityY, flingMinX, flingMaxX, flingMinY, flingMaxY);
        }

        /**
         * Moves the translation from (startX, startY) by (dx, dy).
         */
        public void withTranslate(float startX, float startY, float dx, float dy) {
            lastTranslateX = Math.round(startX);
            lastTranslateY = Math.round(startY);
            translateScroller.startScroll(lastTranslateX, lastTranslateY, Math.round(dx), Math.round(dy), ANIM_DURATION);
        }

        /**
         * Zooms from one scale to another; the scroller carries the scale times 10000.
         */
        public void withScale(float from, float to) {
            scaleScroller.startScroll(Math.round(from * 10000), 0, Math.round((to - from) * 10000), 0, ANIM_DURATION);
        }

        public void start() {
            running = true;
            postOnAnimation(this);
        }

        public void stop() {
            removeCallbacks(this);
            flingScroller.forceFinished(true);
            translateScroller.forceFinished(true);
            scaleScroller.forceFinished(true);
            running = false;
        }

        @Override
        public void run() {
            boolean more = false;
            if (scaleScroller.computeScrollOffset()) {
                float newScale = scaleScroller.getCurrX() / 10000f;
                float factor = newScale / scale;
                scale = newScale;
                animMatrix.postScale(factor, factor, scaleCenter.x, scaleCenter.y);
                more = true;
            }
            if (translateScroller.computeScrollOffset()) {
                int x = translateScroller.getCurrX();
                int y = translateScroller.getCurrY();
                animMatrix.postTranslate(x - lastTranslateX, y - lastTranslateY);
                translateX += x - lastTranslateX;
                translateY += y - lastTranslateY;
                lastTranslateX = x;
                lastTranslateY = y;
                more = true;
            }
            if (flingScroller.computeScrollOffset()) {
                int x = flingScroller.getCurrX();
                int y = flingScroller.getCurrY();
                animMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
                translateX += x - lastFlingX;
                translateY += y - lastFlingY;
                lastFlingX = x;
                lastFlingY = y;
                more = true;
            }
            if (more) {
                applyMatrix();
                postOnAnimation(this);
                return;
            }
            running = false;
            // Back at the fitted size, the image is put exactly in its fitted place.
            if (Math.abs(scale - 1) < 0.001f) {
                animMatrix.reset();
                translateX = 0;
                translateY = 0;
                scale = 1;
                applyMatrix();
            }
        }
    }
}
