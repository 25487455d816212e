/*
 * Answers the "getUserToken" command by parsing params into SessionData and handing it, together
 * with the message's callback string, to the host Callback. Null params yield a null SessionData
 * rather than an error, and a null callback drops the request.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.SessionData

class GetUserTokenAction(var callback: BaseAction.Callback<SessionData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val payData = data.params?.let { GsonUtil.parser.parseSessionData(it) }
        callback?.onResult(payData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "getUserToken"
    }
}
