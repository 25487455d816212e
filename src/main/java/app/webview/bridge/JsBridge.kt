/*
 * Exposes one object to page JavaScript and routes each posted message to the first registered
 * action that accepts it. attachWebView must run first, because it stores the WebView that actions
 * receive and registers the bridge under proxyName. postMessage parses the message, walks the
 * handlers in list order and stops at the first match. Failures are logged rather than thrown back
 * to the page.
 */
package app.webview.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.webview.action.AddToClipBoardAction
import app.webview.action.BackAction
import app.webview.action.BaseAction
import sdk.webview.bridge.Logger

/**
 * 本地方法注册，供 js 调用
 *
 */
class JsBridge(private val activity: Activity) {

    companion object {
        /**
         * This value is read when attachWebView runs, so a new name must be set before that call.
         */
        @JvmField
        var proxyName = "newProxyBridge"
    }

    private val handlers: MutableList<BaseAction> = mutableListOf()
    private lateinit var webView: WebView

    /**
     * These defaults are not sorted; the list is ordered by PriorityComparator only when
     * addHandler runs.
     */
    init {
        // 默认拦截处理
        handlers.add(BackAction())
        handlers.add(AddToClipBoardAction())
    }

    @SuppressLint("AddJavascriptInterface")
    fun attachWebView(webView: WebView) {
        this.webView = webView
        webView.addJavascriptInterface(this, proxyName)
    }

    // 外部调用 js 方法，注册方法，必须带有注解
    @JavascriptInterface
    fun postMessage(data: String) {
        // This is set just before the early return, so the finally block skips the unhandled log.
        var handled = false
        try {
            Logger.helper.logDebug(data)
            if (handlers.isEmpty()) {
                throw Exception("处理类列表为空,请先添加 处理类：${data}")
            }
            if (activity.isFinishing) {
                throw Exception("activity isFinishing, 无法处理当前消息：${data}")
            }
            val message = GsonUtil.parser.parseActionMessage(data)
            for (handler in handlers) {
                // Handlers whose needsCallback returns false are skipped without calling matches.
                if (handler.needsCallback()) {
                    if (handler.matches(activity, message)) {
                        Logger.helper.logDebug("${handler.javaClass.simpleName} mapping success")
                        handler.execute(activity, webView, message)
                        Logger.helper.logDebug("${handler.javaClass.simpleName} handle success")
                        handled = true
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Logger.helper.logError(e.message)
        } finally {
            // 已成功处理的消息不记录未处理日志
            if (!handled) {
                Logger.helper.logDebug("消息未处理 data:$data")
            }
        }
    }


    fun release() {
    }

    fun addHandler(handle: BaseAction) {
        handlers.add(handle)
        sortHandlers()
    }

    private fun sortHandlers() {
        handlers.sortWith(PriorityComparator)
    }
}
