/*
 * Wraps ViewBitmapEmitter in a cold Observable, so each subscription captures the view again, on
 * the subscribing thread unless the caller picks a scheduler.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;

import io.reactivex.Observable;

public class ViewCapture {
    public static Observable<Bitmap> captureView(View capturedView) {
        return Observable.create(new ViewBitmapEmitter(capturedView));
    }
}
