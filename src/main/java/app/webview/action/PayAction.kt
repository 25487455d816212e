/*
 * Handles the "pay" command: params are parsed into PayData and forwarded, with the message's
 * callback string, to the host Callback. Null params are not parsed and arrive as null data; a
 * null callback means the command is ignored.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.PayData

class PayAction(var callback: BaseAction.Callback<PayData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val payData = data.params?.let { GsonUtil.parser.parsePayData(it) }
        callback?.onResult(payData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "pay"
    }
}
