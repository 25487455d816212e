/*
 * Handles the "sendImageToWeChat" command by parsing params into SendImageToWeChatData and passing
 * it, with the message's callback string, to the host Callback. All sending is left to that
 * callback; null params give it null data, and a null callback drops the command.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.SendImageToWeChatData

class SendImageToWeChatAction(var callback: BaseAction.Callback<SendImageToWeChatData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val sendImageToWeChatData = data.params?.let { GsonUtil.parser.parseSendImageToWeChatData(it) }
        callback?.onResult(sendImageToWeChatData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "sendImageToWeChat"
    }
}
