/*
 * Mirrors page loading into the fragment's title bar and progress bar. At 20% progress or more it
 * dismisses the loading dialog, sets timedOut so LoadTimeoutRunnable does nothing, and removes the
 * pending timeout task. At 100 it posts a HideProgressRunnable that hides the bar 500 ms later.
 */
package com.bratarel.licai.webplugin;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.DialogManager;

class PageChromeClient extends WebChromeClient {
	final WebViewOuterActivity.WebViewFragment owner;
	PageChromeClient(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	// 页面标题
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (owner.titleView != null) {
			// A title set on the fragment takes precedence over the page's own title.
			owner.titleView.setText(owner.title != null ? owner.title : title);
		}
	}

	// 显示进度条
	@Override
	public void onProgressChanged(WebView view, int progress) {
		owner.progressBar.setProgress(progress);
		if (progress >= 20) {
			DialogManager.resetLoading();
			owner.timedOut = true;
			if(owner.activity2 != null) {
				owner.activity2.getHandler().removeCallbacks(owner.timeoutTask);
			}
		}
		if (progress >= 100) {
			owner.retrying = false;
			// The HideProgressRunnable is created once and reused, so removeCallbacks below can
			// cancel the same instance.
			if (owner.reloadRunnable == null) {
				owner.reloadRunnable = new HideProgressRunnable(this);
			}
			owner.progressBar.postDelayed(owner.reloadRunnable,
					500L);
		} else {
			// Any lower progress cancels a pending hide, so a new load starting within 500 ms
			// keeps the bar visible.
			owner.progressBar.removeCallbacks(owner.reloadRunnable);
			owner.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
