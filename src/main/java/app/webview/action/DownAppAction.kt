/*
 * Handles the "downapp" command by parsing params into DownAppData and forwarding it, with the
 * message's callback string, to the host Callback. When params is null the callback still fires
 * with null data; with no callback set nothing happens.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.DownAppData

class DownAppAction(var callback: BaseAction.Callback<DownAppData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val downAppData = data.params?.let { GsonUtil.parser.parseDownAppData(it) }
        callback?.onResult(downAppData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "downapp"
    }
}
