/*
 * Feedback and appeal form. onCreate sets the layout, which runs initViews to bind the views,
 * attach the submit listener and add a text watcher to the content input; it then reads
 * feedback_type to choose the title. submitFeedback builds a PostFeedback from the content and
 * contact inputs, labelled Appeal for type 1 and Problem otherwise, shows a loading dialog and
 * sends it. FeedbackSubmitCallback and ProblemFeedbackListener handle the outcome. Static
 * accessors let other classes reach the content input and count view and trigger a submit.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.network.ApiClient;
import app.ui.listener.FeedbackSubmitCallback;
import app.ui.listener.FeedbackSubmitListener;
import app.ui.listener.FeedbackTextWatcher;
import app.ui.listener.ProblemFeedbackListener;
import app.util.DialogManager;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.PostFeedback;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;

/**
 * 问题反馈界面
 */
public class Problem_feedback extends Activity_base {
    /** 问题输入控件 */
    public EditText contentInput;
    /** 联系方式输入控件 */
    public EditText contactInput;
    /** 提交按钮控件 */
    public Button submitButton;
    /** 页面标题 */
    public TextView titleView;
    /** 问题字数统计显示 */
    public TextView countView;

    // 申诉类型是 1，其余为问题反馈，默认 2
    public int feedbackType = 2;

    /**
     * Static accessor that returns the content input of the given instance.
     */
    public static EditText getContentInput(Problem_feedback problem_feedback) {
        return problem_feedback.contentInput;
    }

    /**
     * Static entry point that runs submitFeedback on the given instance.
     */
    public static void triggerSubmit(Problem_feedback problem_feedback) {
        problem_feedback.submitFeedback();
    }

    public static TextView getCountView(Problem_feedback problem_feedback) {
        return problem_feedback.countView;
    }

    @Override
    public void initViews() {
        contentInput = (EditText) findViewById(R.id.ed_product_feedback);
        contactInput = (EditText) findViewById(R.id.ed_contact_information);

        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView = (TextView) findViewById(R.id.tvTitle);
        countView = (TextView) findViewById(R.id.tv_problem_count);

        // Click and text-change handling live in separate classes, each built with this activity.
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_feedback);

        // Read after setContentView, so initViews runs while feedbackType still holds its default
        // of 2; the value is used only later, for the title and when submitting.
        feedbackType = getIntent().getIntExtra("feedback_type", 2);

        if (feedbackType == 1) { // 申诉
            setTitleText("申诉");
        } else {
            setTitleText("问题反馈");
        }

        setupBackButton();
    }

    /**
     * 提交反馈信息
     */
    public final void submitFeedback() {
        String feedbackTypeStr;
        // Any value other than 1, including the default 2, is sent as Problem.
        if (feedbackType == 1) { // 申诉
            feedbackTypeStr = "Appeal";

        } else {
            feedbackTypeStr = "Problem";
        }

        // Both inputs are taken as typed; this method does no trimming or length check itself.
        PostFeedback postFeedback = new PostFeedback(contentInput.getText().toString(),
                contactInput.getText().toString(),feedbackTypeStr);
        DialogManager.showDefaultLoading(this);
        // Success is handled by FeedbackSubmitCallback and failure by ProblemFeedbackListener.
        ApiClient.getInstance(this).send(this, postFeedback,
                ResponseSupport.class,
                new FeedbackSubmitCallback(this),
                new ProblemFeedbackListener(this));
    }

    @Override
    public String getPageName() {
        // Overrides the null default in Activity_base with this page's name.
        return "4.13.1.1问题反馈";
    }
}
