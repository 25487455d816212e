/*
 * Exposes a navigator object to page scripts; its back and forward methods move the WebView
 * through its history on the activity's UI thread.
 */
package com.bratarel.licai.webplugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptApp {
    public static final String JAVA_SCRIPT_NAME = "app";

    public Activity mActivity;
    public WebView mWebView;

    public JavaScriptApp(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public Navigator navigator;

    @JavascriptInterface
    public Navigator getNavigator() {
        if (navigator == null) {
            navigator = new Navigator();
        }
        return navigator;
    }

    public void deleteNavigator() {
        navigator = null;
    }

    private class Navigator {
        @JavascriptInterface
        public void back() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void forward() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView.canGoForward()) {
                            mWebView.goForward();
                        }
                    }
                });
            }
        }
    }
}
