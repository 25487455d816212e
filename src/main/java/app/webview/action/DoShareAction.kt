/*
 * Handles the "doShare" command by parsing the message params into ShareData and passing it, with
 * the message's callback string, to the host-supplied Callback. Null params skip parsing, so the
 * callback gets null data; a null callback drops the command.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.ShareData

class DoShareAction(var callback: BaseAction.Callback<ShareData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val shareData = data.params?.let { GsonUtil.parser.parseShareData(it) }
        callback?.onResult(shareData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "doShare"
    }
}
