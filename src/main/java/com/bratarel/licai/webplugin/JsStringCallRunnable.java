package com.bratarel.licai.webplugin;

import org.json.JSONObject;

class JsStringCallRunnable implements Runnable {
	final ProxyBridge bridge;
	final String functionName;
	final String argument;
	JsStringCallRunnable(ProxyBridge bridge, String functionName, String argument) {
		this.bridge = bridge;
		this.functionName = functionName;
		this.argument = argument;
	}
	@Override
	public void run() {
		// Quotes and escapes the argument as one JS string, e.g. function go, argument abc gives
		// javascript:go("abc").
		bridge.webView.loadUrl("javascript:" + functionName+"("+ JSONObject.quote(argument) +")");
	}
}
