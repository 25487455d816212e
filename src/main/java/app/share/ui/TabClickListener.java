/*
 * A click listener bound to one tab index that switches the strip's ViewPager to that page.
 */
package app.share.ui;

import android.view.View;

import com.bratarel.licai.ui.widget.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
    /** 导航条 */
    public final PagerSlidingTabStrip tabStrip;
    /** 导航条选项位置 */
    public final int position;

    /**
     * Constructor
     *
     * @param tabStrip 导航条
     * @param position 位置
     */
    public TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so each tab needs its own listener instance.
        PagerSlidingTabStrip.getViewPager(tabStrip).setCurrentItem(this.position);
    }
}
