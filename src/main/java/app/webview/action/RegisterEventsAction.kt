/*
 * Handles the "registerEvents" command by parsing params into UpdateData and giving it, with the
 * message's callback string, to the host Callback. The callback still runs with null data when
 * params is absent; without a callback the command does nothing.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.UpdateData

class RegisterEventsAction(var callback: BaseAction.Callback<UpdateData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val updateData = data.params?.let { GsonUtil.parser.parseUpdateData(it) }
        callback?.onResult(updateData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "registerEvents"
    }
}
