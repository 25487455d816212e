/*
 * Opens the share board at the bottom center of the web view, playing the board's enter animation
 * on its content.
 */
package com.bratarel.licai.webplugin;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bratarel.licai.R;

class ShareButtonClickListener implements View.OnClickListener {
	final WebViewOuterActivity.WebViewFragment owner;
	ShareButtonClickListener(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Does nothing if the web view or popup is not set up, or if the board is already showing,
		// so repeated taps don't show it again.
		if(owner.webView != null && owner.popupWindow != null && !owner.popupWindow.isShowing()) {
			Animation animation = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.umeng_socialize_shareboard_animation_in);
			owner.popupContent.startAnimation(animation);
			owner.popupWindow.showAtLocation(owner.webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
