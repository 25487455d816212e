/*
 * Wraps a single WebView.loadUrl call so it can be posted to the view.
 */
package app.webview.action

import android.webkit.WebView

class LoadUrlRunnable internal constructor(private val webView: WebView, private val url: String) : Runnable {

    override fun run() {
        webView.loadUrl(url)
    }
}
