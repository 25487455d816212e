package com.bratarel.licai.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bratarel.licai.ui.adapter.SelectPopupAdapter;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Opens the activity centre's box below the title bar: the activity types by tabTitles, where row i
 * is type i. Choosing one closes the box and lists that type from the first page.
 */
class DropBoxClickListener implements View.OnClickListener {
	final ActivityDetails activity;
	final View titleBar;

	DropBoxClickListener(ActivityDetails activity, View titleBar) {
		this.activity = activity;
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu == null) {
			activity.initTabTitles();
			activity.itemAdapter = new SelectPopupAdapter();
			activity.itemAdapter.setItems(activity.tabTitles);
			ListView types = new ListView(activity);
			types.setBackgroundColor(Color.WHITE);
			types.setAdapter(activity.itemAdapter);
			types.setOnItemClickListener((parent, view, position, id) -> {
				activity.onBoxButton.performClick();
				activity.activityType = position;
				activity.loadPage(activity.startPage);
			});
			activity.slidingMenu = new SlidingMenu(activity);
			activity.slidingMenu.setMenu(types);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = titleBar.getBottom();
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(activity.slidingMenu, params);
		}
		activity.slidingMenu.showMenu();
		activity.dropBoxButton.setVisibility(View.GONE);
		activity.onBoxButton.setVisibility(View.VISIBLE);
	}
}
