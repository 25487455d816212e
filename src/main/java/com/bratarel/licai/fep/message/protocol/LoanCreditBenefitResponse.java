/*
 * Minimum and maximum rates and prices, plus a credit amount. The annotations silence an Android
 * lint check and missing serialVersionUID warnings.
 */
package com.bratarel.licai.fep.message.protocol;

import android.annotation.SuppressLint;

import java.io.Serializable;

@SuppressLint("ParcelCreator") @SuppressWarnings("serial")
public class LoanCreditBenefitResponse extends ResponseSupport implements Serializable {
    public double maxRate;
    public double minRate;
    public double maxPrice;
    public double minPrice;
    public double creditAmount;
}
