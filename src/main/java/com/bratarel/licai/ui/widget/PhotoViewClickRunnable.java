/*
 * Delivers a delayed single-tap click to the photo view's click listener and does nothing when no
 * listener is set.
 */
package com.bratarel.licai.ui.widget;

class PhotoViewClickRunnable implements Runnable {
    final PhotoView photoView;

    PhotoViewClickRunnable(PhotoView photoView) {
        this.photoView = photoView;
    }

    public void run() {
        if (this.photoView.clickListener != null)
            this.photoView.clickListener.onClick(photoView);
    }
}
