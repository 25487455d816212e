/*
 * Base for command handlers: matches decides whether a message's command belongs to a subclass,
 * and needsCallback says whether the page expects a reply.
 */
package app.webview.action

import android.app.Activity
import app.webview.bridge.PayloadHandler
import com.renladex.plugin.webview.bo.ActionMessage

abstract class BaseAction : PayloadHandler<ActionMessage> {

    abstract fun matches(activity: Activity, actionMessage: ActionMessage): Boolean
    abstract fun needsCallback(): Boolean

    companion object {

        const val PRIORITY_HIGH = 30
        const val PRIORITY_MEDIUM = 20
        const val PRIORITY_LOW = 10
        /**
         * Shared and mutable: changing it alters getTimeout for every action that does not
         * override it.
         */
        var timeout = 40
    }

    public open fun getTimeout(): Int {
        return timeout
    }

    interface Callback<in T> {
        fun onResult(data: T?, callback: String?)
    }
}
