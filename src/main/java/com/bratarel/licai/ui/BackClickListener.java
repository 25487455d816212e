/*
 * Handles a back-button click by clearing the loading state and hiding the soft keyboard if a view
 * has focus. It then closes the activity with a canceled result.
 */
package com.bratarel.licai.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.DialogManager;

class BackClickListener  implements View.OnClickListener {
	
	final Activity_base activity;
	BackClickListener( Activity_base activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogManager.resetLoading();

		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to hide the keyboard from, so both checks
		// must pass.
		if ((activity.inputMethodManager != null)
				&& (activity.getCurrentFocus() != null)) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// RESULT_CANCELED tells a caller that started this activity for a result that nothing was
		// returned.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
