package com.bratarel.licai.ui.invest;

/**
 * Runs 500 ms after the last edit of a share count at or above the minimum: red packets (type 2
 * loans, as below the minimum) and the buy button follow the new count.
 */
class ConfirmDelayedTask implements Runnable {
    final Activity_InvestConfirm activity;

    ConfirmDelayedTask(Activity_InvestConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loanItem.getType() == 2) {
            activity.recalcRedMoney();
        }
        activity.refreshInvestButton();
    }
}
