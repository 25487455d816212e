/*
 * Writes debug and error messages to the Android log, tagged with the caller's file name and
 * prefixed with its method name and line number. Each log call takes a stack trace, and
 * captureCaller stores the caller's details in the shared object fields that formatMessage then
 * reads. A single enabled flag, on by default, gates both log calls.
 */
package sdk.webview.bridge

import android.util.Log

object Logger {
    private var enabled = true
    val helper = LogHelper()

    private lateinit var className: String
    private lateinit var methodName: String
    private var lineNumber: Int = 0

    class LogHelper {
        fun isEnabled(): Boolean {
            return enabled
        }

        fun setLoggingEnabled(enabled: Boolean) {
            // Delegates to setEnabled on the shared helper, which changes the same object-wide
            // flag.
            Logger.helper.setEnabled(enabled)
        }

        fun setEnabled(enabled: Boolean) {
            Logger.enabled = enabled
        }

        fun logDebug(message: String) {
            if (!isEnabled()) {
                return
            }

            // This must run before formatMessage, because the lateinit fields throw if they are
            // read before anything has been captured.
            captureCaller(Throwable().stackTrace)
            Log.d(className, formatMessage(message))
        }

        fun logError(message: String?) {
            if (!isEnabled()) {
                return
            }

            captureCaller(Throwable().stackTrace)
            Log.e(className, formatMessage(message))
        }

        fun formatMessage(message: String?): String {
            return StringBuffer().append("[")
                    .append(methodName).append(":").append(lineNumber).append("]")
                    .append(message)
                    .toString()
        }

        // element 0 is the logging method itself, element 1 is its caller
        fun captureCaller(stack: Array<StackTraceElement>) {
            className = stack[1].fileName
            methodName = stack[1].methodName
            lineNumber = stack[1].lineNumber
        }
    }
}
