/*
 * Builds javascript: URL strings that call a named function on window with one quoted JSON
 * argument. Each callWith method fills a fresh map and passes it to buildScript, which serializes
 * the map with Gson and wraps the result as the call's single-quoted argument. A null callback
 * makes every builder return null. The builder is shared through the companion field factory and
 * keeps no state between calls.
 */
package sdk.webview.bridge

import com.google.gson.Gson

open class JsBridge {

    companion object {
        @JvmField val factory = JsCallBuilder()
    }

    class JsCallBuilder {
        fun callWithSuccess(callback: String?, success: Boolean): String? {
            if (callback == null) {
                return null
            }

            val args = mutableMapOf<String, Any>()
            args["success"] = success
            return buildScript(callback, args)
        }

        /**
         * Produces exactly the same script as callWithSuccess for the same inputs.
         */
        fun callWithResult(callback: String?, success: Boolean): String? {
            if (callback == null) {
                return null
            }

            val args = mutableMapOf<String, Any>()
            args["success"] = success
            return buildScript(callback, args)
        }

        fun callWithLocation(callback: String?, longitude: Float?, latitude: Float?): String? {
            if (callback == null) {
                return null
            }

            val args = mutableMapOf<String, Any>()
            // A missing coordinate becomes an empty string, so both keys are always present; for
            // example, longitude 12.5 is stored as "12.5".
            args["longitude"] = longitude?.toString() ?: ""
            args["latitude"] = latitude?.toString() ?: ""
            return buildScript(callback, args)
        }

        fun callWithSession(callback: String?, sessionId: String, success:Boolean, signed: Boolean): String? {
            if (callback == null) {
                return null
            }

            val args = mutableMapOf<String, Any>()
            args["sessionId"] = sessionId
            args["success"] = success
            args["signed"] = signed
            return buildScript(callback, args)
        }

        fun buildScript(callback: String?, args: Map<String, Any>?): String? {
            if (callback == null) {
                return null
            }

            // Null or empty args give an empty parameter, so the call becomes window.cb('') rather
            // than one carrying an empty JSON object.
            val params = if (args == null || args.isEmpty()) {
                ""
            } else {
                Gson().toJson(args)
            }

            // For example, callback cb with success true yields
            // javascript:window.cb('{"success":true}').
            return "javascript:window.$callback('$params')"
        }
    }
}
