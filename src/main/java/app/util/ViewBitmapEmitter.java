/*
 * Renders a view into a new ARGB_8888 bitmap when subscribed, then emits it once and completes;
 * for a null view it calls onNext with null and completes.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ViewBitmapEmitter implements ObservableOnSubscribe<Bitmap> {
    public final View view;

    public ViewBitmapEmitter(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        if (view == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // A view without a measured width is measured with UNSPECIFIED in both directions so it
        // takes the size it asks for, while an already measured view keeps its size.
        if (view.getMeasuredWidth() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // Bitmap.createBitmap throws if the measured width or height is 0, so a view that measures
        // as empty makes the subscription fail.
        Bitmap bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Lays out at the current position with the measured size before drawing.
        view.layout(view.getLeft(), view.getTop(),
                view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
        view.draw(canvas);
        // The bitmap is new on every subscription, and the subscriber owns it.
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
