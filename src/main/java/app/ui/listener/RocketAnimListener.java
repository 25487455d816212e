/*
 * When an animation ends, schedules activity.rocketRunnable to run again 800 ms later. This
 * happens only while the rocket image is visible and rocketBounce exists.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bratarel.licai.ui.TabHostActivity;

public class RocketAnimListener extends AnimatorListenerAdapter {
    public final TabHostActivity activity;

    public RocketAnimListener(TabHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if(activity.ivAnimRocket.getVisibility() == View.VISIBLE && activity.rocketBounce != null){
            // Removing pending posts first leaves exactly one scheduled run, even if the animation
            // ends again before the delay passes.
            activity.getHandler().removeCallbacks(activity.rocketRunnable);
            activity.getHandler().postDelayed(activity.rocketRunnable, 800);
        }
    }

}
