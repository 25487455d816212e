/*
 * Shows a three-step progress indicator by toggling the selected state of icons, a bar and labels
 * that are inflated from R.layout.view_step. Only the attribute constructors inflate the layout
 * and bind the fields, so a view built with the context-only constructor must not receive
 * setCurrentStep.
 */
package com.bratarel.licai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;

public class StepView extends FrameLayout {
    public TextView stepThreeLabel;
    public ImageView stepOneIcon;
    public ImageView stepTwoIcon;
    public ImageView stepThreeIcon;
    public ImageView stepTwoBar;
    public TextView stepTwoLabel;

    public StepView(Context context) {
        super(context);
    }

    public final void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_step, this, true);
        stepTwoIcon = findViewById(R.id.iv_step_step_2);
        stepThreeIcon = findViewById(R.id.iv_step_step_3);
        stepOneIcon = findViewById(R.id.iv_step_step_1);
        stepTwoBar = findViewById(R.id.iv_step_bar);
        stepTwoLabel = findViewById(R.id.tv_step_2);
        stepThreeLabel = findViewById(R.id.tv_step_3);
    }

    /**
     * After this, setCurrentStep would dereference null fields, so it must not be called.
     */
    public void clearViews() {
        stepTwoIcon = null;
        stepThreeIcon = null;
        stepOneIcon = null;
        stepTwoBar = null;
        stepTwoLabel = null;
        stepThreeLabel = null;
    }

    public void setCurrentStep(int step) {
        // Steps outside 1–3 are ignored. Otherwise each indicator whose step is at or below the
        // given step is selected: step 2 selects icon 1, icon 2, the bar and label 2, and leaves
        // icon 3 and label 3 unselected.
        if (step <= 3 && step >= 1) {
            stepTwoIcon.setSelected(step >= 2);
            stepOneIcon.setSelected(step >= 1);
            stepTwoLabel.setSelected(step >= 2);
            stepThreeIcon.setSelected(step >= 3);
            stepTwoBar.setSelected(step >= 2);
            stepThreeLabel.setSelected(step >= 3);
        }
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    public void setStepTitle(int step, String title) {
        // Only step 1 has a settable title, looked up by id on each call; other step numbers do
        // nothing.
        if (step == 1) {
            ((TextView) findViewById(R.id.tv_step_step_1)).setText(title);
        }
    }
}
