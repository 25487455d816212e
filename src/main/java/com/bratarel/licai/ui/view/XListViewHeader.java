/*
 * A pull-to-refresh header whose inflated container starts at zero height, sitting at the bottom
 * edge of this layout. Callers reveal it by growing the height through setVisiableHeight. setState
 * switches between normal, ready and loading. It swaps the arrow for a progress bar, changes the
 * hint text and flips the arrow by 180 degrees. The stored state lets each call pick the right
 * arrow animation and skip repeated calls.
 */
package com.bratarel.licai.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratarel.licai.R;

/***
 * 下拉刷新头布局
 */
public class XListViewHeader extends LinearLayout {

    private LinearLayout container;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView hintTextView;
    // 0 = normal, 1 = ready, 2 = loading
    private int state = 0;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    /**
     * Length in milliseconds of both arrow rotations.
     */
    private final int rotateDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The container starts at zero height, so the header stays hidden until setVisiableHeight
        // gives it room.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, layoutParams);
        // Places the container at the bottom edge of this layout.
        setGravity(Gravity.BOTTOM);
        // The container was just added as a child, so findViewById on this layout finds views
        // inside it.
        arrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Rotates from 0 to -180 degrees about the arrow's own centre (0.5, 0.5 of its size).
        // setFillAfter keeps the arrow flipped after the animation ends.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        // The reverse turn, from -180 back to 0, used when going from ready back to normal.
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 0 = normal, 1 = ready, 2 = loading
     */
    public void setState(int state) {
        // A call with the current state returns at once, so animations are not restarted. Because
        // the field starts at 0, a first call with 0 does nothing.
        if (state == this.state) return;
        if (state == 2) {
            // Any held rotation is cleared before the arrow is hidden for loading.
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else {
            arrowImageView.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }
        switch (state) {
            case 0:
                // Going 1→0 plays the downward flip back to 0 degrees. Going 2→0 only clears the
                // animation, since the arrow had no held rotation while loading.
                if(this.state == 1) arrowImageView.startAnimation(rotateDownAnimation);
                if(this.state == 2) arrowImageView.clearAnimation();
                hintTextView.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1:
                if (this.state == 1) break;
                // Clearing first drops any held pose, so the upward turn always starts from 0
                // degrees.
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnimation);
                hintTextView.setText(R.string.xlistview_header_hint_ready);
                break;
            case 2:
                hintTextView.setText(R.string.xlistview_header_hint_loading);
                break;
        }
        // The new state is stored last, because the switch above reads the previous one.
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped, so -15 becomes 0.
        if (height < 0) height = 0;
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    public int getVisiableHeight() {
        // Reads the laid-out height, which can differ from the value last set until the next
        // layout pass.
        return container.getHeight();
    }

}
