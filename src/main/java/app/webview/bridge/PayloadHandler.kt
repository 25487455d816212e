/*
 * Contract for an action that acts on an activity and a WebView with a typed payload.
 */
package app.webview.bridge

import android.app.Activity
import android.webkit.WebView

/**
 *
 * 通用处理类
 *
 */
interface PayloadHandler<T> {
    fun execute(activity: Activity, webView: WebView, payload: T)
}
