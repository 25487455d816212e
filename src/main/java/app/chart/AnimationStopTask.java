/*
 * Timer task that stops a drawable animation when it fires and then removes the dialog fragment.
 * The removal happens only while the fragment is still added to its manager.
 */
package app.chart;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

public class AnimationStopTask extends TimerTask {
    public final InvestSuccessDialog fragment;
    public final AnimationDrawable animation;

    public AnimationStopTask(InvestSuccessDialog investSuccessDialog, AnimationDrawable animationDrawable) {
        this.fragment = investSuccessDialog;
        this.animation = animationDrawable;
    }

    @Override
    public void run() {
        animation.stop();
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
