/*
 * Handles the "userLogin" command by calling the host Callback with null data and the message's
 * callback string. Params are never read, so the host decides entirely how login proceeds.
 */
package app.webview.action

import android.app.Activity
import android.webkit.WebView
import com.renladex.plugin.webview.bo.ActionMessage

class UserLoginAction(var callback: BaseAction.Callback<Any>?) : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        callback?.onResult(null, data.callback)
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "userLogin"
    }
}
