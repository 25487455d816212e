/*
 * Holds a snapshot of four rectangles, a scale factor and a scale type taken from an image view,
 * for later use in a transition.
 */
package com.bratarel.licai.ui.widget;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 
 * Snapshot of an image view's rectangles, scale and scale type.
 *
 */
public class ImageTransitionState {

    RectF baseRect = new RectF();
    RectF startRect = new RectF();
    RectF endRect = new RectF();
    RectF targetRect = new RectF();
    float scale;
    ImageView.ScaleType scaleType;

    /**
     * Copies each rectangle's values with set, so later changes to the caller's RectF objects do
     * not alter this snapshot.
     */
    public ImageTransitionState(RectF baseRect, RectF startRect, RectF endRect, RectF targetRect, float scale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.startRect.set(startRect);
        this.endRect.set(endRect);
        this.targetRect.set(targetRect);
        this.scale = scale;
        this.scaleType = scaleType;
    }
}
