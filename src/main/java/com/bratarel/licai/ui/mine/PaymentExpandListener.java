package com.bratarel.licai.ui.mine;

import android.view.View;

import com.rey.material.widget.ImageButton;

/**
 * The expand button of ActivityMyInvestDetail's title bar: shows or hides the payment part.
 */
public class PaymentExpandListener implements View.OnClickListener {
    public final ActivityMyInvestDetail activity;
    public final View paymentPart;
    public final ImageButton expand;

    public PaymentExpandListener(ActivityMyInvestDetail activity, View paymentPart, ImageButton expand) {
        this.activity = activity;
        this.paymentPart = paymentPart;
        this.expand = expand;
    }

    @Override
    public void onClick(View v) {
        boolean shown = paymentPart.getVisibility() == View.VISIBLE;
        paymentPart.setVisibility(shown ? View.GONE : View.VISIBLE);
        expand.setSelected(!shown);
    }
}
