/*
 * Ends a slow page load unless timedOut is already set, which PageChromeClient does at 20%
 * progress. In that case it records error code -8, stops loading, blocks the timeout from running
 * twice and clears the retry flag.
 */
package com.bratarel.licai.webplugin;

import app.util.DialogManager;

class LoadTimeoutRunnable implements Runnable {
	final WebViewOuterActivity.WebViewFragment owner;
	LoadTimeoutRunnable(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (!owner.timedOut) {
			owner.errorCode = -8;
			owner.webView.stopLoading();
			owner.timedOut = true;
			owner.retrying = false;
			DialogManager.resetLoading();
		}
	}
}
