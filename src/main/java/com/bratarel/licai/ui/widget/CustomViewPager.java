package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Also reports a Slider or Switch child as scrollable when checkV is set, so the pager leaves that
        // drag to the child instead of turning the page.
        return super.canScroll(v, checkV, dx, x, y) || checkV && isNestedScrollable(v);
    }

    protected boolean isNestedScrollable(View v) {
        return v instanceof Slider || v instanceof Switch;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
