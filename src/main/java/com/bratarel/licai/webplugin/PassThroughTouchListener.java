/*
 * A touch listener that never consumes events, so the attached view keeps handling every touch
 * itself.
 */
package com.bratarel.licai.webplugin;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
	final WebViewOuterActivity.WebViewFragment owner;
	PassThroughTouchListener(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//return true时，WebView不能滚动，也无法响应url点击
		return false;
	}
}
