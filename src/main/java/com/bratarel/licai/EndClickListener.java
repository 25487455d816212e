/*
 * Click handler that closes the introduction activity it was given, whichever view is clicked.
 */
package com.bratarel.licai;

import android.view.View;

class EndClickListener implements View.OnClickListener {

	final Function_Introduction activity;
	
	EndClickListener(Function_Introduction activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();		
	}

}
