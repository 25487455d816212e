/*
 * Builds styled text by appending pieces to one SpannableStringBuilder, and each piece gets spans
 * only over its own character range. SpanStyle holds the style, where -1 or false means not set,
 * and applyStyle turns each set field into a span. Images go in as a one-character placeholder
 * carrying an image span and, if given, a click span. The append methods return this for chaining,
 * and getText returns the live builder, so later appends also change text already handed out.
 */
package app.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.bratarel.licai.ui.widget.CustomTypeFace;

import app.share.ui.CenteredImageSpan;

public class SpanBuilder {

    /**
     * Every span is set with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges
     * later does not inherit the style.
     */
    public SpannableStringBuilder builder;

    public SpanBuilder() {
        builder = new SpannableStringBuilder();
    }

    public SpanBuilder appendText(String txt) {
        builder.append(txt);
        return this;
    }

    public SpanBuilder appendSized(String txt, int size) {
        // The size is in pixels, because setSize clears sizeInDip.
        SpanStyle style = new SpanStyle();
        style.setSize(size);
        appendStyled(txt, style);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    public SpanBuilder appendColoredSized(String txt, int color, int size) {
        SpanStyle style = new SpanStyle();
        style.setForegroundColor(color);
        style.setSize(size);
        appendStyled(txt, style);
        return this;
    }

    public SpanBuilder appendColored(String txt, int color) {
        SpanStyle style = new SpanStyle();
        style.setForegroundColor(color);
        appendStyled(txt, style);
        return this;
    }

    public SpanBuilder appendStyled(String txt, SpanStyle style) {
        // Null or empty text is skipped, so no zero-length span is ever created.
        if (TextUtils.isEmpty(txt))
            return this;
        if (style == null)
            builder.append(txt);
        else {
            // Example: if the builder holds "Hi " (3 characters), appending "there" styles the
            // range from 3 to 8.
            int start = builder.length();
            builder.append(txt);
            applyStyle(style, start, builder.length());
        }
        return this;
    }

    public SpanBuilder appendImage(SpanImage image) {
        if (image == null || image.drawable == null) {
            return this;
        }
        int start = builder.length();
        // The "*" is a placeholder that the image span draws over; it still counts as one
        // character of the text.
        builder.append("*");
        int end = builder.length();

        if (image.clickSpan != null) {
            // The click span covers exactly the placeholder character.
            builder.setSpan(image.clickSpan, start, end, 33);
        }
        // align 100 draws the image vertically centered
        if (image.align != 100) {
            // Any align other than 100 goes straight to ImageSpan, for example ALIGN_BOTTOM (0) or
            // ALIGN_BASELINE (1).
            builder.setSpan(new ImageSpan(image.drawable, image.align), builder.length() - 1, builder.length(), 33);
        } else {
            builder.setSpan(new CenteredImageSpan(image.drawable), builder.length() - 1, builder.length(), 33);
        }
        return this;
    }

    public CharSequence getText() {
        return builder;
    }

    public final void applyStyle(SpanStyle style, int start, int end) {
        if (style.clickSpan != null) {
            builder.setSpan(style.clickSpan, start, end, 33);
        }
        // -1 is the unset marker, so a color whose int value is -1, opaque white, cannot be
        // applied through this field.
        if (style.foreground != -1) {
            builder.setSpan(new ForegroundColorSpan(style.foreground), start, end, 33);
        }
        if (style.background != -1) {
            builder.setSpan(new BackgroundColorSpan(style.background), start, end, 33);
        }
        // Only positive sizes add a span, so both the default -1 and 0 leave the size unchanged.
        if (style.size > 0) {
            builder.setSpan(new AbsoluteSizeSpan(style.size, style.sizeInDip),
                    start, end, 33);
        }
        if (style.underline) {
            builder.setSpan(new UnderlineSpan(), start, end, 33);
        }
        if (style.strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, 33);
        }
        if (style.style != -1) {
            builder.setSpan(new StyleSpan(style.style), start, end, 33);
        }
        if (style.typeface != null) {
            // The typeface is applied through CustomTypeFace with an empty family name.
            builder.setSpan(new CustomTypeFace("", style.typeface), start, end, 33);
        }
    }

    /**
     * Style settings for one appended piece; setters return the style for chaining, and fields
     * without setters can be assigned directly.
     */
    public static class SpanStyle {

        public int foreground = -1;
        public int background = -1;
        public boolean sizeInDip;
        public int size = -1;
        public boolean underline;
        public boolean strikethrough;
        public int style = -1;
        public Typeface typeface;
        public ClickableSpan clickSpan;

        public SpanStyle setSize(int size) {
            this.size = size;
            this.sizeInDip = false;
            return this;
        }

        public SpanStyle setForegroundColor(int color) {
            this.foreground = color;
            return this;
        }

        public SpanStyle setUnderline() {
            this.underline = true;
            return this;
        }

        public SpanStyle setClickListener(View.OnClickListener listener) {
            // The click span keeps a reference to this style; it takes effect only if set before
            // the style is passed to appendStyled, because spans are applied at append time.
            this.clickSpan = new TextClickSpan(this, listener);
            return this;
        }

        public SpanStyle setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }
    }

    public static class SpanImage {
        public Drawable drawable;
        public int align;
        public ClickableSpan clickSpan;

        public SpanImage(Drawable drawable, int align) {
            this.drawable = drawable;
            // The drawable must not be null, since its bounds are set here; using its intrinsic
            // size makes the image span draw it at natural size.
            this.drawable.setBounds(0, 0,
                    this.drawable.getIntrinsicWidth(),
                    this.drawable.getIntrinsicHeight());
            this.align = align;
        }

        public SpanImage setClickListener(View.OnClickListener listener) {
            this.clickSpan = new ImageClickSpan(this, listener);
            return this;
        }
    }
}
