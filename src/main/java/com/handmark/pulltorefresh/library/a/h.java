/*
 * Rotates the layout's image through its image matrix as a pull progresses. The constructor reads
 * whether to rotate while pulling (default true), switches the image to matrix scaling and builds
 * an endless 720-degree, three-second rotate animation. a(Drawable) records the pivot that
 * a(float) rotates around, so it must run first or the pivot stays at 0,0.
 */
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.n;

public class h extends f {

    private final boolean j;
    private final Matrix g_4;
    private final Animation f;

    private float h;
    private float i;

    public h(Context context, g.b_2 mode, g.h scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        j = attrs.getBoolean(n.g.PullToRefresh_ptrRotateDrawableWhilePulling, true);


        b.setScaleType(ImageView.ScaleType.MATRIX);
        g_4 = new Matrix();
        b.setImageMatrix(g_4);

        f = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        f.setInterpolator(a);
        f.setDuration(3000);
        f.setRepeatCount(Animation.INFINITE);
        f.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void a(Drawable imageDrawable) {
        // Rotation pivot is the centre of the drawable
        if (null != imageDrawable) {
            // Rounded half-size: a width of 45 gives 22.5, stored as 23.
            h = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            i = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void a() {

    }

    @Override
    protected void a(float scaleOfLayout) {
        float angle;
        if (j) {
            angle = scaleOfLayout * 90f;
        } else {
            // Without rotate-while-pulling, the angle stays 0 up to scale 0.5, then rises to 180
            // at scale 1; a scale of 0.75 gives 90.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }

        g_4.setRotate(angle, h, i);
        b.setImageMatrix(g_4);
    }

    @Override
    protected void b() {

    }

    @Override
    protected int getDefaultDrawableResId() {
        return n.c_2.logo_m;
    }
}
