package app.util;

import android.graphics.Bitmap;
import android.view.View;

import f.a.c_2;

public class ViewCapture {
    /**
     * Defers the capture to ViewBitmapEmitter.
     */
    public static c_2<Bitmap> captureView(View capturedView) {
        return c_2.a(new ViewBitmapEmitter(capturedView));
    }
}
