// Stand-in for chrisbanes Android-PullToRefresh 2.1.x (com.handmark.pulltorefresh.library; Maven Central
// serves it only as an apklib source bundle):
// PullToRefreshListView, a pull-to-refresh ListView. The app's copy of the library also had
// addHeaderView/addFooterView on it, handing the view to the list.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list gets this view's XML attributes and the id android.R.id.list. */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void addHeaderView(View view) {
        mRefreshableView.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mRefreshableView.addFooterView(view);
    }
}
