/*
 * When an animation ends, schedules activity.peopleRunnable to run again 800 ms later. This
 * happens only while the person image is visible and peopleBounce exists.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bratarel.licai.ui.TabHostActivity;

public class PeopleAnimListener extends AnimatorListenerAdapter {
    public final TabHostActivity activity;
    public PeopleAnimListener(TabHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if(activity.ivAnimPeople.getVisibility() == View.VISIBLE && activity.peopleBounce != null){
            // Removing pending posts first leaves exactly one scheduled run, even if the animation
            // ends again before the delay passes.
            activity.getHandler().removeCallbacks(activity.peopleRunnable);
            activity.getHandler().postDelayed(activity.peopleRunnable, 800);
        }
    }
}
