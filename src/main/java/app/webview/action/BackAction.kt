/*
 * Closes the host activity when the page sends "back", doing nothing if the activity is already on
 * its way out.
 */
package app.webview.action

import android.app.Activity
import android.os.Build
import android.webkit.WebView
import com.renladex.plugin.webview.bo.ActionMessage

class BackAction : BaseAction() {

    override fun execute(activity: Activity, webView: WebView, data: ActionMessage) {
        if (activity.isFinishing) {
            return
        }
        // Activity.isDestroyed exists only from API level 17, so on older devices isFinishing is
        // the only guard before finish.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed) {
            return
        }
        activity.finish()
    }

    override fun matches(activity: Activity, actionMessage: ActionMessage): Boolean {
        return COMMAND == actionMessage.command
    }

    override fun needsCallback(): Boolean {
        return true
    }

    companion object {

        private val COMMAND = "back"
    }
}
