/*
 * Turns the update dialog into its progress view on click and starts the `CheckUpdate` service
 * with the download URL. The ten views are supplied by whoever builds the dialog. The listener
 * only changes their visibility and text, and it spins the loading image while the service runs.
 */
package com.bratarel.licai.taskservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StartUpdateClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final TextView tvState;
    final TextView upDate;
    final TextView later;
    final TextView content;
    final ImageView updateLog;
    final TextView protocalTitle;
    final TextView title;
    final ImageView loadingImg;
    final Context ctx;

    StartUpdateClickListener(LinearLayout l, TextView t, TextView u, TextView l2, TextView c, ImageView uL, TextView p, TextView t2, ImageView lI, Context cmp) {
        layout = l;
        tvState = t;
        upDate = u;
        later = l2;
        content = c;
        updateLog = uL;
        protocalTitle = p;
        title = t2;
        loadingImg = lI;
        ctx = cmp;
    }

    @Override
    public void onClick(View v) {
        // The progress row and status text are shown, while the buttons, content, log image and
        // titles are hidden, so the dialog shows only progress.
        layout.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.VISIBLE);
        upDate.setVisibility(View.GONE);
        later.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        updateLog.setVisibility(View.GONE);
        protocalTitle.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        // Two full turns (720 degrees) about the image centre every 800 ms, which is 900 degrees
        // per second. With a repeat count of `Integer.MAX_VALUE`, it keeps spinning until the
        // dialog goes away.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        loadingImg.startAnimation(rotateAnimation);
        tvState.setText("检测新版本，请稍后...");
        Intent intent = new Intent(ctx, CheckUpdate.class);
        // `CheckUpdate.versionInfo` must already be set, normally by `VersionCheckListener`,
        // before this button can be clicked. Otherwise reading `.url` throws.
        intent.putExtra("versionUrl", CheckUpdate.versionInfo.url);
        ctx.startService(intent);
    }
}
