/*
 * Clickable text span created by SpanBuilder.SpanStyle.setClickListener; it forwards clicks to the
 * listener and draws the text in a fixed color with no underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextClickSpan extends ClickableSpan {

    public final View.OnClickListener listener;
    public final SpanBuilder.SpanStyle style;

    public TextClickSpan(SpanBuilder.SpanStyle style, View.OnClickListener listener) {
        this.style = style;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // A fully opaque ARGB color replaces the link color and underline that ClickableSpan would
        // otherwise draw.
        ds.setColor(0xff7daee6);
    }
}
