/*
 * Turns GestureDetector callbacks into pans, flings and double-tap zooms on a PhotoView by editing
 * its animation matrix, its translation totals and its shared flags. onDown resets the
 * over-translate and scaling flags and cancels a pending click, so a tap becomes a click only if
 * no new touch starts within 250 ms. Scrolls translate the matrix directly and apply it at once.
 * Flings and double taps instead hand their start and end values to the view's transform and start
 * it.
 */
package com.bratarel.licai.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoView photoView;

    PhotoViewGestureListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new gesture starts with clear flags; onScroll and the scale listener's onScaleBegin
        // set them again.
        photoView.hasOverTranslate = false;
        photoView.scaling = false;
        // A second touch removes the click posted by onSingleTapUp, so a double tap does not also
        // trigger the single-click action.
        photoView.removeCallbacks(photoView.clickRunnable);
        return super.onDown(e);
    }

    @Override//处理快速滑动的效果，使图像在滑动结束后，有一个滑动的操作
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // No fling happens during a pinch, when the image fits the widget in both directions, or
        // while an earlier fling is still moving.
        if (photoView.scaling || (!photoView.largeWidth && !photoView.largeHeight) || !photoView.transform.flingScroller.isFinished())
            return false;

        //如果已经达到图像的边缘位置，就没有必要再继续滑动
        float flingX = (Math.round(photoView.imageRect.left) >= photoView.widgetRect.left || Math.round(photoView.imageRect.right) <= photoView.widgetRect.right) ? 0 : velocityX;
        // The vertical axis gets the same edge test as the horizontal one. An axis whose edge has
        // reached the widget edge gets zero velocity, while the other axis keeps its own.
        float flingY = (Math.round(photoView.imageRect.top) >= photoView.widgetRect.top || Math.round(photoView.imageRect.bottom) <= photoView.widgetRect.bottom) ? 0 : velocityY;

        // The current image rectangle is handed over before the fling velocities are set and the
        // transform is started.
        photoView.prepareFling(photoView.imageRect);
        photoView.transform.withFling(flingX, flingY);//设置开始地滑动的VELOCITY
        photoView.transform.start();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A manual drag stops any running fling or zoom animation, so the two do not move the
        // matrix at the same time.
        if (photoView.transform.running)
            photoView.transform.stop();

        // distanceX is the last position minus the current one, so a positive value moves the
        // image left. Inside the scrollable range the move is clamped so the image edge stops at
        // the widget edge.
        if (photoView.canScrollHorizontal(distanceX)) {  //如果允许向左右移动了
            if (distanceX < 0 && photoView.imageRect.left - distanceX > photoView.widgetRect.left)
                distanceX = photoView.imageRect.left;

            // For example, with the image's right edge at 1100 and the widget's right edge at
            // 1080, a distance of 50 becomes 20, so the right edge lands exactly on 1080.
            if (distanceX > 0 && photoView.imageRect.right - distanceX < photoView.widgetRect.right)
                distanceX = photoView.imageRect.right - photoView.widgetRect.right;

            photoView.animMatrix.postTranslate(-distanceX, 0);
            photoView.translateX -= distanceX;
        } else if (photoView.largeWidth || photoView.scaling|| photoView.hasOverTranslate) {
            photoView.onOverTranslate();
            if (!photoView.scaling) {
                if (distanceX < 0 && photoView.imageRect.left - distanceX > photoView.baseRect.left)
                    distanceX = photoView.resistScrollX(photoView.imageRect.left - photoView.baseRect.left, distanceX);

                if (distanceX > 0 && photoView.imageRect.right - distanceX < photoView.baseRect.right)
                    distanceX = photoView.resistScrollX(photoView.imageRect.right - photoView.baseRect.right, distanceX);
            }
            photoView.translateX -= distanceX;
            photoView.animMatrix.postTranslate(-distanceX, 0);
            // This flag keeps later scrolls in this branch until the next onDown clears it.
            photoView.hasOverTranslate = true;
        }

        // The vertical axis follows the same rules on its own, so a diagonal drag can pan one axis
        // while it over-translates the other.
        if (photoView.canScrollVertical(distanceY)) {
            if (distanceY < 0 && photoView.imageRect.top - distanceY > photoView.widgetRect.top)
                distanceY = photoView.imageRect.top;
            if (distanceY > 0 && photoView.imageRect.bottom - distanceY < photoView.widgetRect.bottom)
                distanceY = photoView.imageRect.bottom - photoView.widgetRect.bottom;
            photoView.animMatrix.postTranslate(0, -distanceY);
            photoView.translateY -= distanceY;
        } else if (photoView.largeHeight|| photoView.hasOverTranslate|| photoView.scaling) {
            photoView.onOverTranslate();
            if (!photoView.scaling) {
                if (distanceY < 0 && photoView.imageRect.top - distanceY > photoView.baseRect.top)
                    distanceY = photoView.resistScrollY(photoView.imageRect.top - photoView.baseRect.top, distanceY);
                if (distanceY > 0 && photoView.imageRect.bottom - distanceY < photoView.baseRect.bottom)
                    distanceY = photoView.resistScrollY(photoView.imageRect.bottom - photoView.baseRect.bottom, distanceY);
            }
            photoView.animMatrix.postTranslate(0, -distanceY);
            photoView.translateY -= distanceY;
            photoView.hasOverTranslate = true;
        }
        // A single applyMatrix call after both axes pushes the combined translation to the view.
        photoView.applyMatrix();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The click is posted rather than fired at once, so the onDown of a second tap within 250
        // ms can remove it.
        photoView.postDelayed(photoView.clickRunnable, 250);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float from = 1;
        // Any running animation is stopped first, so the double tap's values replace it.
        photoView.transform.stop();
        float to;
        //设置开始时的缩放比例和结束时的缩放比例,一般若不缩小后放大时为from是目前缩放比例1，to为自己设定好的
        if (photoView.scale == 1) {
            // At scale 1 the image zooms to 2.5. An image narrower than the widget zooms about the
            // screen center; a wider one zooms about the tap's x and the center's y.
            to = 2.5f;
            if (photoView.imageRect.width() < photoView.widgetRect.width()) {
                //设置放大的点
                photoView.scaleCenter.set(photoView.screenCenter.x, photoView.screenCenter.y);
            } else {
                //设置放大的点
                photoView.scaleCenter.set(e.getX(), photoView.screenCenter.y);
            }
        } else {
            // At any other scale the zoom animates from the current scale back to 1. The transform
            // is also given the current translation and its negation.
            from = photoView.scale;
            //设置开始时的滑动和结束时的滑动，主要用于放大后缩小时的回到原地操作
            photoView.transform.withTranslate(photoView.translateX, photoView.translateY, -photoView.translateX, -photoView.translateY);
            to = 1;
        }
        photoView.transform.withScale(from, to);
        photoView.transform.start();
        return false;
    }
}
