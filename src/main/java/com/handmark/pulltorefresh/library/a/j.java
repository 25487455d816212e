/*
 * Picks between newer and older View calls by SDK level, keeping the API 16 calls in nested class
 * a_2 behind the check.
 */
package com.handmark.pulltorefresh.library.a;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class j {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class a_2 {
        public static void a(View v, Runnable r) {
            v.postOnAnimation(r);
        }

        public static void a(View v, Drawable d) {
            v.setBackground(d);
        }
    }

    public static void a(View v, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a_2.a(v, r);
        } else {
            // Before API 16 the runnable runs after a fixed 3000 ms delay rather than on the next
            // animation frame.
            v.postDelayed(r, 3000);
        }
    }

    @SuppressWarnings("deprecation")
    public static void a(View view, Drawable d) {
        if (Build.VERSION.SDK_INT >= 16) {
            a_2.a(view, d);
        } else {
            view.setBackgroundDrawable(d);
        }
    }

}
