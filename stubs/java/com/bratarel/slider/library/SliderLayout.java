/*
 * Stand-in for the app's own copy of the daimajia image slider (com.bratarel.slider.library). The
 * served com.daimajia.slider.library.SliderLayout does all the work; this adds only the member the
 * copy had beyond it: getSliderAdapter().
 */
package com.bratarel.slider.library;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter holding the slides (not the endless wrapper the pager shows).
     */
    public SliderAdapter getSliderAdapter() {
        ViewPagerEx pager = (ViewPagerEx) findViewById(R.id.daimajia_slider_viewpager);
        if (pager == null || !(pager.getAdapter() instanceof InfinitePagerAdapter)) {
            return null;
        }
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }
}
