/*
 * Handles the "saveImage" command by parsing params into SaveImageData and forwarding it, along
 * with the message's callback string, to the host Callback. This action does no saving itself;
 * null params reach the callback as null data.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import app.webview.bridge.GsonUtil
import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.SaveImageData

class SaveImageAction(var callback: BaseAction.Callback<SaveImageData>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        val saveImageData = data.params?.let { GsonUtil.parser.parseSaveImageData(it) }
        callback?.onResult(saveImageData, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "saveImage"
    }
}
