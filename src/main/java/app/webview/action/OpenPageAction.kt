/*
 * Handles the "openPage" command by parsing params into PageData and passing it, with the
 * message's callback string, to the host Callback. Missing params give the callback null data, and
 * with no callback assigned the command has no effect.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.PageData

class OpenPageAction(var callback: BaseAction.Callback<PageData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val pageData = data.params?.let { GsonUtil.parser.parsePageData(it) }
        callback?.onResult(pageData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "openPage"
    }
}
