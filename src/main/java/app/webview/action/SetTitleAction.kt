/*
 * Handles the "setTitleForNativeHeader" command by parsing params into HeaderTitleData and
 * forwarding it, with the message's callback string, to the host Callback. That callback applies
 * the title to the native header; null params arrive as null data.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.HeaderTitleData

class SetTitleAction(var callback: BaseAction.Callback<HeaderTitleData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val headerTitleData = data.params?.let { GsonUtil.parser.parseHeaderTitleData(it) }
        callback?.onResult(headerTitleData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "setTitleForNativeHeader"
    }
}
