/*
 * Calls a page JavaScript function with the argument's string form placed between the parentheses
 * as is, without quoting, e.g. Boolean true gives javascript:f(true).
 */
package com.bratarel.licai.webplugin;

class JsObjectCallRunnable implements Runnable {
	final ProxyBridge bridge;
	final String functionName;
	final Object value;
	JsObjectCallRunnable(ProxyBridge bridge, String functionName, Object value) {
		this.bridge = bridge;
		this.functionName = functionName;
		this.value = value;
	}
	@Override
	public void run() {
		bridge.webView.loadUrl("javascript:" + functionName+"("+ value +")");
	}
}
