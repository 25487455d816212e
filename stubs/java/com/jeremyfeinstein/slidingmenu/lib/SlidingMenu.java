// Stand-in for jfeinstein10 SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served by Maven
// Central; the app had it merged into its repackaged material library): a layout whose menu is
// either showing or hidden behind the content. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private boolean mMenuShowing;
    private View mMenu;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    /** The view shown as the menu; hidden until showMenu. */
    public void setMenu(View menu) {
        removeAllViews();
        mMenu = menu;
        menu.setVisibility(GONE);
        addView(menu);
    }

    public void showMenu() {
        mMenuShowing = true;
        if (mMenu != null) mMenu.setVisibility(VISIBLE);
    }

    /** Hides the menu, showing the content. */
    public void showContent() {
        mMenuShowing = false;
        if (mMenu != null) mMenu.setVisibility(GONE);
    }
}
