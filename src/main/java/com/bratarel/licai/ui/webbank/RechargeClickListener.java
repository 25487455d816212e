/*
 * Forwards a click to the fast-recharge fragment's recharge button, and drops any click within 500
 * ms of the previous one, using the timestamp held in ClickThrottle.
 */
package com.bratarel.licai.ui.webbank;

import android.view.View;

import app.util.ClickThrottle;

class RechargeClickListener implements View.OnClickListener {
    final ActivityRecharge recharge;

    RechargeClickListener(ActivityRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onClick(View view) {
        // 500 毫秒内的重复点击不处理
        if (System.currentTimeMillis() - ClickThrottle.mLastClickTime > 500l) {
            recharge.fastRechargeFragment.btnRecharge.performClick();
        }
        // The timestamp is updated on every click, even ignored ones, so taps 300 ms apart keep
        // being dropped after the first.
        ClickThrottle.mLastClickTime = System.currentTimeMillis();
    }
}
