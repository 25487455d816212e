package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.share.ui.SpacedTextWatcher;

/**
 * Input that shows its content in space-separated groups while typing (SpacedTextWatcher does the
 * regrouping). Content type 1 is a bank card number: groups of four digits, at most 19 digits.
 */
public class ContentWithSpaceEditText extends EditText {

    public static final int TYPE_BANK_CARD = 1;

    public int contentType;
    /** Longest text, spaces included; the cursor is never placed past it. */
    public int maxLength = Integer.MAX_VALUE;
    /** Position and lengths of the last edit, recorded by the watcher in onTextChanged. */
    public int changeStart;
    public int changeBefore;
    public int changeCount;
    public TextWatcher textWatcher;

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textWatcher = new SpacedTextWatcher(this);
        addTextChangedListener(textWatcher);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
        if (contentType == TYPE_BANK_CARD) {
            maxLength = 19 + 4;
        }
    }

    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }

    /**
     * Whether the 1-based position in the shown text holds a separating space: every fifth one for
     * a bank card number.
     */
    public static boolean isSpacePosition(ContentWithSpaceEditText editText, int position) {
        return editText.contentType == TYPE_BANK_CARD && position > 0 && position % 5 == 0;
    }

    public static int getMaxLength(ContentWithSpaceEditText editText) {
        return editText.maxLength;
    }

    public static TextWatcher getTextWatcher(ContentWithSpaceEditText editText) {
        return editText.textWatcher;
    }

    public static int getChangeStart(ContentWithSpaceEditText editText) {
        return editText.changeStart;
    }

    public static void setChangeStart(ContentWithSpaceEditText editText, int start) {
        editText.changeStart = start;
    }

    public static int getChangeBefore(ContentWithSpaceEditText editText) {
        return editText.changeBefore;
    }

    public static void setChangeBefore(ContentWithSpaceEditText editText, int before) {
        editText.changeBefore = before;
    }

    public static int getChangeCount(ContentWithSpaceEditText editText) {
        return editText.changeCount;
    }

    public static void setChangeCount(ContentWithSpaceEditText editText, int count) {
        editText.changeCount = count;
    }
}
