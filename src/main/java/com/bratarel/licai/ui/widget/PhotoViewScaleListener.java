/*
 * Applies pinch-zoom to a PhotoView. Each scale event multiplies the view's scale, records the
 * focus point as the scale center, post-scales the animation matrix about that point and applies
 * it.
 */
package com.bratarel.licai.ui.widget;

import android.view.ScaleGestureDetector;

class PhotoViewScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final PhotoView photoView;

    PhotoViewScaleListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is dropped before it can corrupt the accumulated scale.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;

        photoView.scale *= scaleFactor;
        photoView.scaleCenter.set(detector.getFocusX(), detector.getFocusY());
        photoView.animMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        photoView.applyMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The scaling flag stays set until the gesture listener's onDown clears it.
        photoView.scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
