/*
 * Animation callback that sets activity.rlYesterdayBonus to GONE once the animation ends, so the
 * view stops taking layout space. Start and repeat events are ignored.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.bratarel.licai.ui.TabHostActivity;

public class YesterdayBonusHideListener implements Animation.AnimationListener {
    public final TabHostActivity activity;
    public YesterdayBonusHideListener(TabHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rlYesterdayBonus.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
