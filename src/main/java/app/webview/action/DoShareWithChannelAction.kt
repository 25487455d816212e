/*
 * Handles "doShareWithChannel" the same way as DoShareAction: params are parsed into ShareData and
 * forwarded, with the callback string, to the host Callback. Only the matched command string
 * differs, so the host tells the two apart by which instance it registered.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.ShareData

class DoShareWithChannelAction(var callback: BaseAction.Callback<ShareData>?) : BaseAction() {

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

        private val COMMAND = "doShareWithChannel"
    }
}
