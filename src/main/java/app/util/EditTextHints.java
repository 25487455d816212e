/*
 * Restyles an EditText hint at a chosen text size, and switches a label's color and size depending
 * on whether an EditText is empty.
 */
package app.util;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.R;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class EditTextHints {

    public static void applyDefaultHintSize(EditText editText) {
        setHintSize(editText, 14);
    }

    public static void setHintSize(EditText editText, float textSize) {
        if (editText == null) {
            return;
        }
        SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
        // The spanned hint carries its own color span, taken from the hint's current default color
        // so the appearance stays the same.
        style.setForegroundColor(editText.getHintTextColors().getDefaultColor());
        // The size is given in sp and converted to pixels with scaledDensity; for example, 14 at a
        // scaledDensity of 3.0 gives 42 px. setSize marks the value as pixels, not dip.
        style.setSize((int) (textSize * editText.getContext().getResources().getDisplayMetrics().scaledDensity));
        SpanBuilder hintBuilder = new SpanBuilder();
        // The hint must already be set, because its current text is read and rebuilt as a spanned
        // string on each call.
        hintBuilder.appendStyled(editText.getHint().toString(), style);
        editText.setHint(hintBuilder.getText());
    }

    public static void bindEmptyState(EditText editText, TextView target) {
        if (editText == null || target == null) return;
        // textChanges emits the current text as soon as it is subscribed, so the label is styled
        // right away and again on every edit.
        RxTextView.textChanges(editText)
                .map(cs -> cs.length() == 0)
                .subscribe((Consumer<Boolean>) b -> {
                    // An empty field gives color_2 at 14 dp; any text gives color_3 at 16 dp.
                    if (b){
                        target.setTextColor(ContextCompat.getColor(target.getContext(), R.color.color_2));
                        target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    } else {
                        target.setTextColor(ContextCompat.getColor(target.getContext(), R.color.color_3));
                        target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                });
    }
}
