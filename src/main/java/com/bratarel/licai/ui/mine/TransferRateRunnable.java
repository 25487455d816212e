package com.bratarel.licai.ui.mine;

import com.bratarel.licai.util.AppUtils;

/**
 * Runs 500 ms after the rate in TransferConfirmMine stops changing: a rate within the debt's range
 * is sent to calDebtAmount; one outside it waits for the transfer button to correct it.
 */
public class TransferRateRunnable implements Runnable {
    public final TransferConfirmMine activity;
    public final String rate;

    public TransferRateRunnable(TransferConfirmMine activity, String rate) {
        this.activity = activity;
        this.rate = rate;
    }

    @Override
    public void run() {
        double value = AppUtils.parseDouble(rate);
        if (value >= activity.debtInfo.annualInterestRate && value <= activity.debtInfo.maxDebtRate) {
            activity.requestCalDebtAmount(value);
        }
    }
}
