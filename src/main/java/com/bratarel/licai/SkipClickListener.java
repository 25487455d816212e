/*
 * Click handler that finishes the given introduction activity; it is attached to the close button.
 */
package com.bratarel.licai;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

	final Function_Introduction activity;
	
	SkipClickListener(Function_Introduction activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
