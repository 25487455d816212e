/*
 * Moves the view pager to the tab's selectedIndex when run. The index is read at run time, not
 * when the task is created.
 */
package app.mine.listeners;

import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;

public class RebBagTabSwitchTask implements Runnable {
    public final Activity_My_RebBag_Tab tab;

    public RebBagTabSwitchTask(Activity_My_RebBag_Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        tab.viewPager.setCurrentItem(tab.selectedIndex);
    }
}
