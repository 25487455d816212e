/*
 * Sets the bridge activity's title when run, so a title change can be queued as a Runnable.
 */
package com.bratarel.licai.webplugin;

class SetTitleRunnable implements Runnable {
	final ProxyBridge bridge;
	final String title;
	SetTitleRunnable(ProxyBridge bridge, String title) {
		this.bridge = bridge;
		this.title = title;
	}
	@Override
	public void run() {
		bridge.activity.setTitle(title);
	}
}
