/*
 * Volley error callback for the problem-feedback request. It only calls DialogManager.resetLoading
 * and does not inspect the error.
 */
package app.ui.listener;

import com.bratarel.licai.ui.Problem_feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.DialogManager;

/**
 * 问题反馈请求的错误回调
 */
public class ProblemFeedbackListener implements Response.ErrorListener {
    public final Problem_feedback feedback;
    public ProblemFeedbackListener(Problem_feedback feedback){
        this.feedback = feedback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
    }
}
