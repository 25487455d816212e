package com.bratarel.licai.ui.invest;

/**
 * Runs 500 ms after the last edit of the copies: the original principal and interest taken over
 * are asked for, and their answer refreshes the amounts.
 */
class TransferDelayedTask implements Runnable {
    final Activity_InvestConfirm_Transfer activity;

    TransferDelayedTask(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadOriginAmount(activity.copies);
    }
}
