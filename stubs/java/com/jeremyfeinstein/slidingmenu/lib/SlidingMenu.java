// Stand-in for jfeinstein10 SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served by Maven
// Central; the app had it merged into its repackaged material library): a layout whose menu is
// either showing or hidden behind the content. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    /** Hides the menu, showing the content. */
    public void showContent() {
        mMenuShowing = false;
    }
}
