/*
 * Extends the WebView's user agent with a custom string and logs the result.
 */
package app.webview.bridge

import android.os.Build
import android.webkit.WebSettings
import sdk.webview.bridge.Logger

class UserAgentHelper {
    companion object {
        fun appendUserAgent(webSettings: WebSettings, customUserAgent: String) {
            // API 17 及以上追加到默认 UA 之后，否则直接使用自定义 UA
            val userAgent = customUserAgent.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // This is plain concatenation with no separator, and each call appends again
                    // to the current string: UA plus " App/1" twice gives "UA App/1 App/1".
                    webSettings.userAgentString + customUserAgent
                } else {
                    customUserAgent
                }
            }
            Logger.helper.logDebug(userAgent)
            webSettings.userAgentString = userAgent
        }
    }
}
