/*
 * Builds a user-agent suffix of space-separated label/value tokens for the SDK, app, channel, app
 * version and environment. buildUserAgent appends fixed labels with the caller's values and reads
 * the version name from the package manager through getVersionName. The result begins with a
 * space.
 */
package sdk.webview.bridge

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class UserAgent {
    companion object {
        val factory = UserAgentFactory()
    }

    class UserAgentFactory {
        fun buildUserAgent(context: Context, appName: String, channel: String, envFlag: Boolean): String {
            val ua = StringBuilder(" ")
            ua.append("DemoSDK/")
                    .append("1.0.0").append(" ")
            ua.append("DemoApp/")
                    .append(appName).append(" ")
            ua.append("DemoChannel/")
                    .append(channel).append(" ")
            ua.append("DemoVersion/")
                    .append(getVersionName(context)).append(" ")
            ua.append("DemoEnv/")
            // For example, app App, channel web, version 2.3 and a false flag give " DemoSDK/1.0.0
            // DemoApp/App DemoChannel/web DemoVersion/2.3 DemoEnv/0".
            if (envFlag) {
                ua.append("1")
            } else {
                ua.append("0")
            }

            return ua.toString()
        }

        fun getVersionName(context: Context): String {
            val packageManager = context.packageManager
            var packageInfo: PackageInfo
            var versionName = ""

            try {
                packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.helper.logError(e.message)
            }

            return versionName
        }
    }

}
