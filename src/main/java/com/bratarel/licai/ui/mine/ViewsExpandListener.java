package com.bratarel.licai.ui.mine;

import android.view.View;

import com.rey.material.widget.ImageButton;

import java.util.List;

/**
 * An expand button of ActivityMyInvestDetail (operation history, contracts): shows or hides the
 * part's rows.
 */
public class ViewsExpandListener implements View.OnClickListener {
    public final ActivityMyInvestDetail activity;
    public final List<View> detailViews;
    public final ImageButton expand;

    public ViewsExpandListener(ActivityMyInvestDetail activity, List<View> detailViews, ImageButton expand) {
        this.activity = activity;
        this.detailViews = detailViews;
        this.expand = expand;
    }

    @Override
    public void onClick(View v) {
        boolean shown = detailViews.get(0).getVisibility() == View.VISIBLE;
        for (View view : detailViews) {
            view.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
        expand.setSelected(!shown);
    }
}
