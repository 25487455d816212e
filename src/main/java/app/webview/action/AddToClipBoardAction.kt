/*
 * Copies text from the web page to the system clipboard when a message's command is
 * "addToClipBoard". Then it reports success back to the page. The success script is posted to the
 * WebView through LoadUrlRunnable rather than loaded directly, so loadUrl runs from the view's
 * message queue.
 */
package app.webview.action

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import sdk.webview.bridge.JsBridge
import com.renladex.plugin.webview.bo.ActionMessage

class AddToClipBoardAction : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val clipBoardData = GsonUtil.parser.parseClipBoardData(data.params)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", clipBoardData.content)
        clipboard.setPrimaryClip(clip)

        val script = JsBridge.factory.callWithSuccess(data.callback, true)
        // callWithSuccess can return null, and in that case the page gets no reply even though the
        // clipboard was set.
        script?.let { webView.post(LoadUrlRunnable(webView, it)) }
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        /**
         * Unlike the other actions' command names, this one is public and mutable, so reassigning
         * it changes which command this action matches.
         */
        var COMMAND = "addToClipBoard"
    }
}
