/*
 * Holds share parameters so a share can run later, passing title, content, link, image URL and
 * extra unchanged to the bridge's share method.
 */
package com.bratarel.licai.webplugin;

class ShareRunnable implements Runnable {
	final ProxyBridge bridge;
	final String title;
	final String content;
	final String url;
	final String imageUrl;
	final String extra;
	ShareRunnable(ProxyBridge bridge, String title, String content, String url, String imageUrl, String extra) {
		this.bridge = bridge;
		this.title = title;
		this.content = content;
		this.url = url;
		this.imageUrl = imageUrl;
		this.extra = extra;
	}
	@Override
	public void run() {
		bridge.share(title, content, url, imageUrl, extra);
	}
}
