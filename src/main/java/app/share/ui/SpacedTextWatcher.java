/*
 * Keeps spaces at the positions that ContentWithSpaceEditText reports through isSpacePosition.
 * onTextChanged records each edit's start, replaced length and inserted length on the edit text.
 * afterTextChanged uses these values to decide whether to rebuild the text. A rebuild strips all
 * spaces, re-inserts them character by character, and then places the cursor according to the kind
 * of edit.
 */
package app.share.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.widget.ContentWithSpaceEditText;

/**
 * 用于分隔文本的输入框文本更新监听器
 */
public class SpacedTextWatcher implements TextWatcher {

    public final ContentWithSpaceEditText editText;

    public SpacedTextWatcher(ContentWithSpaceEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ContentWithSpaceEditText.setChangeStart(editText, start);
        ContentWithSpaceEditText.setChangeBefore(editText, before);
        ContentWithSpaceEditText.setChangeCount(editText, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null == s) {
            return;
        }

        // flag is true when the edit ends before the end of the text, which means a change in the
        // middle. flag2 covers an edit at the end whose new length lands on a space position.
        boolean flag = ContentWithSpaceEditText.getChangeStart(editText)
                + ContentWithSpaceEditText.getChangeCount(editText) < s.length();
        boolean flag2 = !flag && ContentWithSpaceEditText.isSpacePosition(editText, s.length());
        // The rebuild runs for a middle edit, for an end edit that lands on a space position, or
        // for an insert of more than one character. A single character typed at the end is
        // otherwise left alone.
        if (flag || flag2 || ContentWithSpaceEditText.getChangeCount(editText) > 1) {
            String str = s.toString().replace(" ", "");
            StringBuilder builder = new StringBuilder();
            int p = 0;
            // 按分隔位置重新插入空格
            for (int i = 0; i < str.length(); i++) {
                builder.append(str.substring(i, i + 1));
                // i + 2 + p is the 1-based position the next character would take after p inserted
                // spaces. For example, if 5 is a space position, a space is added after the fourth
                // character (i=3, p=0).
                if (ContentWithSpaceEditText.isSpacePosition(editText, i + 2 + p)) {
                    p++;
                    builder.append(" ");
                }
            }

            // Removing the view's watcher keeps the replace below from re-entering this method.
            editText.removeTextChangedListener(ContentWithSpaceEditText.getTextWatcher(editText));
            s.replace(0, s.length(), builder);
            // For end edits and multi-character inserts, the cursor goes to the end of the text,
            // capped at getMaxLength.
            if (!flag || ContentWithSpaceEditText.getChangeCount(editText) > 1) {
                editText.setSelection(s.length() > ContentWithSpaceEditText.getMaxLength(editText)
                        ? ContentWithSpaceEditText.getMaxLength(editText) : s.length());
            } else if (flag) {
                // For a pure deletion, the cursor is placed from start minus before. It stays at
                // that index when the next position is a space position, and otherwise moves one
                // past it, clamped between 0 and the text length.
                if (ContentWithSpaceEditText.getChangeCount(editText) == 0) {
                    if (ContentWithSpaceEditText.isSpacePosition(editText, ContentWithSpaceEditText.getChangeStart(editText)
                            - ContentWithSpaceEditText.getChangeBefore(editText) + 1)) {
                        editText.setSelection(ContentWithSpaceEditText.getChangeStart(editText)
                                - ContentWithSpaceEditText.getChangeBefore(editText) > 0
                                ? ContentWithSpaceEditText.getChangeStart(editText)
                                - ContentWithSpaceEditText.getChangeBefore(editText) : 0);
                    } else {
                        editText.setSelection(ContentWithSpaceEditText.getChangeStart(editText)
                                - ContentWithSpaceEditText.getChangeBefore(editText) + 1 > s.length()
                                ? s.length() : ContentWithSpaceEditText.getChangeStart(editText)
                                - ContentWithSpaceEditText.getChangeBefore(editText) + 1);
                    }
                } else if (ContentWithSpaceEditText.isSpacePosition(editText, ContentWithSpaceEditText.getChangeStart(editText)
                        - ContentWithSpaceEditText.getChangeBefore(editText)
                        + ContentWithSpaceEditText.getChangeCount(editText))) {
                    // For a single-character insert in the middle, the cursor goes to start plus
                    // count minus before. It moves one further, capped at the length, when that
                    // position is a space position.
                    editText.setSelection(ContentWithSpaceEditText.getChangeStart(editText)
                            + ContentWithSpaceEditText.getChangeCount(editText)
                            - ContentWithSpaceEditText.getChangeBefore(editText) + 1 < s.length()
                            ? ContentWithSpaceEditText.getChangeStart(editText)
                            + ContentWithSpaceEditText.getChangeCount(editText)
                            - ContentWithSpaceEditText.getChangeBefore(editText) + 1 : s.length());
                } else {
                    // Otherwise the cursor sits right after the inserted character.
                    editText.setSelection(ContentWithSpaceEditText.getChangeStart(editText)
                            + ContentWithSpaceEditText.getChangeCount(editText)
                            - ContentWithSpaceEditText.getChangeBefore(editText));
                }
            }

            // Re-adding the watcher turns formatting back on for the next edit.
            editText.addTextChangedListener(ContentWithSpaceEditText.getTextWatcher(editText));
        }
    }
}
