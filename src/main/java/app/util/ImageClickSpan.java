/*
 * Clickable span placed over an image in SpanBuilder text; it forwards clicks to the listener and
 * keeps the image it was made for.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.view.View;

public class ImageClickSpan extends ClickableSpan {
    public final SpanBuilder.SpanImage image;
    public final View.OnClickListener listener;

    public ImageClickSpan(SpanBuilder.SpanImage image, View.OnClickListener listener) {
        this.image = image;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        this.listener.onClick(widget);
    }
}
