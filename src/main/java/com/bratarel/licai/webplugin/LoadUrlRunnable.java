/*
 * Loads the stored URL into the bridge's web view, so a load can be queued as a Runnable.
 */
package com.bratarel.licai.webplugin;

class LoadUrlRunnable implements Runnable {
	final ProxyBridge bridge;
	final String url;
	LoadUrlRunnable(ProxyBridge bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}
	@Override
	public void run() {
		bridge.webView.loadUrl(url);
	}


}
