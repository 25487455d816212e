package com.bratarel.licai.ui;

import android.view.View;

/**
 * Closes the activity centre's box, leaving the list as it is.
 */
class OnBoxClickListener implements View.OnClickListener {
	final ActivityDetails activity;

	OnBoxClickListener(ActivityDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu != null) {
			activity.slidingMenu.showContent();
		}
		activity.onBoxButton.setVisibility(View.GONE);
		activity.dropBoxButton.setVisibility(View.VISIBLE);
	}
}
