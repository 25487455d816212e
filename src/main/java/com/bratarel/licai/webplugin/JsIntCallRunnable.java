/*
 * Calls a page JavaScript function with one integer argument by loading a javascript: URL, e.g.
 * function go and value 5 give javascript:go(5).
 */
package com.bratarel.licai.webplugin;

class JsIntCallRunnable implements Runnable {
	final ProxyBridge bridge;
	final String functionName;
	final int value;
	JsIntCallRunnable(ProxyBridge bridge, String functionName, int value) {
		this.bridge = bridge;
		this.functionName = functionName;
		this.value = value;
	}
	@Override
	public void run() {
		bridge.webView.loadUrl("javascript:" + functionName+"("+ value +")");
	}
}
