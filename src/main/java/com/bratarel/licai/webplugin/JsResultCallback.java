/*
 * Receives the share popup's result, hands it to a CallbackRunnable on the main thread, and then
 * releases the popup through release2.
 */
package com.bratarel.licai.webplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.share.ui.SharePopup;

class JsResultCallback implements SharePopup.ShareResultListener {
	final ProxyBridge bridge;
	final String callbackName;
	final SharePopup callback;
	JsResultCallback(ProxyBridge bridge, String callbackName, SharePopup callback) {
		this.bridge = bridge;
		this.callbackName = callbackName;
		this.callback = callback;
	}
	@Override
	public void onShareFinished(boolean result) {
		CallbackRunnable run = new CallbackRunnable(this, result);
		// With an activity it uses runOnUiThread. Otherwise it creates the bridge's main-looper
		// Handler on first use and reuses it afterwards.
		if(bridge.activity instanceof Activity){
			bridge.activity.runOnUiThread(run);
		}else{
			if(bridge.handler == null) bridge.handler = new Handler(Looper.getMainLooper());
			bridge.handler.post(run);
		}
		// release2 is called for both success and failure results.
		callback.release2();
	}
}
