package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.ImageButton;

/**
 * The expand button of ActivityMyInvestDetail's repayment part: shows or hides what was collected,
 * what remains and the transfers (either of the last two may be absent), with the total line and
 * its note.
 */
public class HuikanExpandListener implements View.OnClickListener {
    public final ActivityMyInvestDetail activity;
    public final View incomePart;
    public final ImageButton expand;
    public final TextView incomeTotal;
    public final TextView incomeValue;
    public final View remainPart;
    public final View transferPart;
    public final TextView explain;

    public HuikanExpandListener(ActivityMyInvestDetail activity, View incomePart, ImageButton expand, TextView incomeTotal,
                                TextView incomeValue, View remainPart, View transferPart, TextView explain) {
        this.activity = activity;
        this.incomePart = incomePart;
        this.expand = expand;
        this.incomeTotal = incomeTotal;
        this.incomeValue = incomeValue;
        this.remainPart = remainPart;
        this.transferPart = transferPart;
        this.explain = explain;
    }

    @Override
    public void onClick(View v) {
        int visibility = incomePart.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        for (View view : new View[]{incomePart, remainPart, transferPart}) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        // The note belongs to the transfers only.
        if (transferPart != null) {
            explain.setVisibility(visibility);
        }
        expand.setSelected(visibility == View.VISIBLE);
    }
}
