/*
 * Clicking the attached view finishes the whole hosting activity, not just the fragment.
 */
package com.bratarel.licai.webplugin;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebViewOuterActivity.WebViewFragment owner;
	CloseClickListener(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
