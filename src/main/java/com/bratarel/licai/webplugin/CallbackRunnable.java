/*
 * Reports a share result to the page by calling the named JavaScript callback with 1 on success or
 * 0 on failure.
 */
package com.bratarel.licai.webplugin;

import com.bratarel.licai.util.TextHelper;

class CallbackRunnable implements Runnable {
	final JsResultCallback owner;
	final boolean success;
	CallbackRunnable(JsResultCallback owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}
	@Override
	public void run() {
		// Skips the call when the web view is gone or no callback name is set.
		if (owner.bridge.webView != null && TextHelper.isNotBlankString(owner.callbackName)) {
			if(success) owner.bridge.webView.loadUrl("javascript:"+owner.callbackName+"("+1+")");
			else owner.bridge.webView.loadUrl("javascript:"+owner.callbackName+"("+0+")");
		}
	}
}
