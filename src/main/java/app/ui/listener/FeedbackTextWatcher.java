/*
 * Keeps the feedback character counter in step with the input field.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.Problem_feedback;

/**
 * 意见反馈输入内容监听器
 */
public class FeedbackTextWatcher implements TextWatcher {
    public final Problem_feedback feedback;

    public FeedbackTextWatcher(Problem_feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the length from the input's own editable rather than from the callback arguments.
        // With 37 characters the counter shows "限37/200字", and a null editable leaves it
        // unchanged.
        Editable editable = Problem_feedback.getContentInput(feedback).getEditableText();
        if (editable != null) {
            Problem_feedback.getCountView(feedback).setText("限" + editable.length() + "/200字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
