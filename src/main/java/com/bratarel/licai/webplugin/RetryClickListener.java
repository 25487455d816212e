/*
 * Allows one retry at a time. The -1000 code marks the retry pass for PageWebViewClient, and
 * retrying ignores further clicks until a load ends or times out.
 */
package com.bratarel.licai.webplugin;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final WebViewOuterActivity.WebViewFragment owner;
	RetryClickListener(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if(!owner.retrying){
			owner.errorCode = -1000;
			owner.retrying = true;
			owner.reloadOrLoad(true);
		}
	}
}
