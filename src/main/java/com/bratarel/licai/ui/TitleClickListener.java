package com.bratarel.licai.ui;

import android.view.View;

/**
 * The activity centre's title opens the box, or closes it while it is open.
 */
class TitleClickListener implements View.OnClickListener {
	final ActivityDetails activity;

	TitleClickListener(ActivityDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu != null && activity.slidingMenu.isMenuShowing()) {
			activity.onBoxButton.performClick();
		} else {
			activity.dropBoxButton.performClick();
		}
	}
}
