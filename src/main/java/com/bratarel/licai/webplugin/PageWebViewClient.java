/*
 * Handles navigation, load results, form resubmission and certificate errors for the fragment's
 * web view. onReceivedError stores the error code on the fragment. onPageFinished then calls
 * updateErrorState, except on the chat page, which gets injected script instead. A retry pass is
 * marked by -1000: on that pass the error page is not replaced, and the marker is reset to 0 if no
 * new error arrived.
 */
package com.bratarel.licai.webplugin;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.DialogManager;

class PageWebViewClient extends WebViewClient {
	final WebViewOuterActivity.WebViewFragment owner;
	PageWebViewClient(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the web view load http and https itself. The dialog shown here is
		// cleared by PageChromeClient at 20% progress or by the load timeout.
		if (url.startsWith("http:") || url.startsWith("https:")) {
			DialogManager.showDefaultLoading(owner.getActivity());
			return false;
		}
		// Other schemes are handed to another app through ACTION_VIEW. If none can open them, the
		// exception is printed and the URL is still consumed.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			owner.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.progressBar.setVisibility(View.GONE);
		// On KitKat and older, the retry flag is also cleared here, not only at 100% progress.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			owner.retrying = false;
		}
		// A still-present -1000 means the retried load finished without onReceivedError
		// overwriting it, so the code becomes 0 before updateErrorState.
		if (owner.errorCode == -1000) {
			owner.errorCode = 0;
		} else if (url.startsWith("http://webchat.b.qq.com/webchat.htm")) {
			//隐藏腾讯客服模块的某些按钮
			view.loadUrl("javascript:(function() { document.getElementsByTagName('textarea')[0].style.fontSize = '24px'; document.getElementById('chat_nm_tips').style.display = 'none'; document.getElementById('max').style.display = 'none'; document.getElementById('close').style.display = 'none'; document.getElementById('chat_nm_bn_close').style.display = 'none'; })()");
			return;
		}
		owner.updateErrorState();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
	                            String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		owner.progressBar.setVisibility(View.GONE);
		// Outside a retry, the failing page is reloaded from null data, with the failing URL as
		// base and history URL. The new code then replaces any -1000 marker.
		if (owner.errorCode != -1000) {
			view.loadDataWithBaseURL(failingUrl, null, "text/html", "UTF-8", failingUrl);
		}
		owner.errorCode = errorCode;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
	                               Message resend) {
		Log.v("### FORM ", "## FORM RE SUBMIT");
		// The form is always resent on reload, without asking the user.
		resend.sendToTarget();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); // 拒绝证书无效的页面
	}
}
