/*
 * Innermost payment object; Gson fills orderString from the JSON key of that name.
 */
package com.renladex.plugin.webview.bo

/**
 * 支付信息
 * <p>
 */

class PayInfo {
    lateinit var orderString: String
}
