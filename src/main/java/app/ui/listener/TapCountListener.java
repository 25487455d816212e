/*
 * Counts rapid clicks on a view and runs the ClickCounter's action on the fifth, keeping all state
 * in that shared ClickCounter.
 */
package app.ui.listener;

import android.view.View;

import com.bratarel.licai.ui.ActivityAboutLianlianFinancial;

import app.util.Logger;

/**
 * 连续点击计数监听器
 */
public class TapCountListener implements View.OnClickListener {
    // 包含点击次数和最后点击时间
    public final ActivityAboutLianlianFinancial.ClickCounter owner;

    public TapCountListener(ActivityAboutLianlianFinancial.ClickCounter counterOwner) {
        this.owner = counterOwner;
    }

    @Override
    public void onClick(View v) {
        // 记录点击时间
        long currentClickTime = System.currentTimeMillis();
        // 两次点击时间间隔超过800毫秒时，重置计数
        if (ActivityAboutLianlianFinancial.ClickCounter.getLastClickTime(owner) > 0
                && currentClickTime - ActivityAboutLianlianFinancial.ClickCounter.getLastClickTime(owner) > 800L) {
            ActivityAboutLianlianFinancial.ClickCounter.resetClicks(owner);
        }
        // 记录最后点击时间
        ActivityAboutLianlianFinancial.ClickCounter.setLastClickTime(owner, currentClickTime);
        // 点击计数器加1
        ActivityAboutLianlianFinancial.ClickCounter.incrementClickCount(owner);
        Logger.infoLevel2("After: lastTapTime = " + ActivityAboutLianlianFinancial.ClickCounter.getLastClickTime(owner)
                + ", tapCount = " + ActivityAboutLianlianFinancial.ClickCounter.getClickCount(owner) + "\n");
        // 点击到5次则执行指定操作，并重置计数
        if (ActivityAboutLianlianFinancial.ClickCounter.getClickCount(owner) == 5) {
            ActivityAboutLianlianFinancial.ClickCounter.getClickAction(owner).run();
            ActivityAboutLianlianFinancial.ClickCounter.resetClicks(owner);
        }
    }
}
