/*
 * Frameless dialog that shows a percentage and a description, then runs a timed celebration.
 * onViewCreated fills the texts from the values given to setData, hides the percent layout and
 * posts startAnimation 10 ms later. startAnimation plays the gif and, 640 ms after starting,
 * pauses it, starts the success icon's frame animation and bounces the percent layout into view.
 * setData must be called before the view is created, because onViewCreated reads those fields.
 */
package app.chart;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.GifView;

import app.util.NumberFormatter;

import java.util.Timer;
import java.util.TimerTask;

public class InvestSuccessDialog extends DialogFragment {

    public ImageView successIcon;
    public GifView gifView;
    public RelativeLayout animLayout;
    public TextView percentText, descriptionText;

    public double percent;
    public String description;

    /**
     * Returns this so it can be chained; percent and description are read in onViewCreated, so
     * they must be set before the dialog is shown.
     */
    public InvestSuccessDialog setData(double percent, String description) {
        this.percent = percent;
        this.description = description;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME,R.style.MyProgressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_invest_success,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        successIcon = (ImageView) view.findViewById(R.id.success_icon);
        gifView = (GifView) view.findViewById(R.id.gif_view);
        percentText = (TextView) view.findViewById(R.id.rate);
        descriptionText = (TextView) view.findViewById(R.id.description);

        animLayout = (RelativeLayout) view.findViewById(R.id.anim_layout);
        // Kept hidden until the 640 ms animation step makes it visible.
        animLayout.setVisibility(View.GONE);

        // Formats to two decimals and appends the percent sign.
        percentText.setText(NumberFormatter.formatTwoDecimalsStrict(percent) + "%");
        descriptionText.setText(description);

        //动画
        new Handler().postDelayed(() -> startAnimation(), 10);
    }

    public void startAnimation() {
        // Each new Handler is made on the thread running this method, so the delayed steps below
        // run on that same thread, and all three are timed from this call.
        gifView.setGifResource(R.drawable.invest_success_bg);
        gifView.play();

        new Handler().postDelayed(() -> {
            gifView.pause();
        }, 640);

        //成功icon
        new Handler().postDelayed(() -> {
            successIcon.setImageResource(R.drawable.success_icon_anim);
            // The cast requires success_icon_anim to be a frame animation drawable.
            final AnimationDrawable successAnim = (AnimationDrawable) successIcon.getDrawable();
            final Timer timer = new Timer();
            final TimerTask stopTask = new AnimationStopTask(this,successAnim);
            // The task built from this dialog and successAnim runs once, 2400 ms after scheduling,
            // on the Timer's own thread; cancelling in finally ends that thread even if the task
            // throws.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        stopTask.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 2400);
            successAnim.start();
        }, 640);

        //百分比
        new Handler().postDelayed(() -> {
            // translationY moves up 150 px and back while alpha goes from 0 to 1; the set plays
            // both together over 1000 ms with a bounce.
            ObjectAnimator animator=ObjectAnimator.ofFloat(animLayout, "translationY", 0f, -150f, 0f);
            ObjectAnimator alpha=ObjectAnimator.ofFloat(animLayout, "alpha", 0f, 1f);
            alpha.setDuration(500);
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(animator,alpha);
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.start();  //开始做动画
            // Alpha starts at 0, so making the layout visible here lets it fade in rather than
            // appear at once.
            animLayout.setVisibility(View.VISIBLE);
        }, 640);
    }


}
