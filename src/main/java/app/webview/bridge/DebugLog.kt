/*
 * Switches SDK logging on or off by passing the flag to Logger.helper through the toggle.
 */
package app.webview.bridge

import sdk.webview.bridge.Logger

object DebugLog {
    val toggle = Toggle()
    class Toggle {
        fun setEnabled(enabled: Boolean) {
            Logger.helper.setLoggingEnabled(enabled)
        }
    }
}
