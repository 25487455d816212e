/*
 * Sets each grid position's width in spans: a position the fragment's adapter reports as a header
 * takes the layout's full span count, and every other position takes one span, so with three spans
 * the header gets 3 and each item 1.
 */
package com.bratarel.licai.ui.invest;

import android.support.v7.widget.GridLayoutManager;

class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CompanyInfoFragment fragment;
    final GridLayoutManager layoutManager;
    FullSpanSizeLookup(CompanyInfoFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }
    @Override
    public int getSpanSize(int position) {
        if (fragment.detailAdapter.isHeaderPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
