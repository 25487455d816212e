/*
 * Hides the fragment's progress bar. PageChromeClient posts it with a 500 ms delay once loading
 * reaches 100.
 */
package com.bratarel.licai.webplugin;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final PageChromeClient chromeClient;
	HideProgressRunnable(PageChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}
	@Override
	public void run() {
		chromeClient.owner.progressBar.setVisibility(View.GONE);
	}
}
