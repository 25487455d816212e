/*
 * Checks the feedback text when the submit view is clicked and only then calls
 * Problem_feedback.triggerSubmit.
 */
package app.ui.listener;

import android.view.View;

import com.bratarel.licai.ui.Problem_feedback;

import app.util.AppToast;

/**
 * 意见反馈提交监听器
 */
public class FeedbackSubmitListener implements View.OnClickListener {
    public final Problem_feedback feedback;

    public FeedbackSubmitListener(Problem_feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        String content = Problem_feedback.getContentInput(feedback).getText().toString();
        // Empty text and text over 200 characters each show a toast and stop. Whitespace-only text
        // is not empty here, and exactly 200 characters passes, matching the 200 in
        // FeedbackTextWatcher's counter.
        if (content.isEmpty()) {
            AppToast.showBottomShort("亲，小助手打滚求建议呐~~~");
            return;
        } else if (Problem_feedback.getContentInput(feedback).getText().length() > 200) {
            AppToast.showBottomShort("天啦噜，太多字啦，歇口气，控制在200字内好吗？");
            return;
        }
        Problem_feedback.triggerSubmit(feedback);
    }
}
