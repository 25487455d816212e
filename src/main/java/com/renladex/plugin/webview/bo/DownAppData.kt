/*
 * Download payload; Gson leaves iconUrl or downloadUrl unset when its key is missing.
 */
package com.renladex.plugin.webview.bo

/**
 *
 * 下载文件地址对象
 *
 */

class DownAppData {
    lateinit var iconUrl: String
    lateinit var downloadUrl: String

    var appId: String? = null
}
