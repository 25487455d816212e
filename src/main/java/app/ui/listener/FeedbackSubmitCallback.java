/*
 * Handles the server reply to a feedback submission from Problem_feedback. When
 * ApiClient.checkResponse accepts the response, it shows a success toast and finishes the screen.
 * Otherwise it shows a failure toast and leaves the screen open.
 */
package app.ui.listener;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Problem_feedback;

import app.network.ApiClient;
import app.util.AppToast;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * 意见反馈提交结果监听器
 */
public class FeedbackSubmitCallback implements ResponseHeadersListener<ResponseSupport> {
    public final Problem_feedback feedback;

    public FeedbackSubmitCallback(Problem_feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onResponse(ResponseSupport response, Map<String, String> headers) {
        if (ApiClient.checkResponse(feedback, response, null, true)) {
            AppToast.showBottomShort("提交成功！");
            feedback.finish();
        } else {
            AppToast.showBottomShort("提交失败！");
        }
    }
}
