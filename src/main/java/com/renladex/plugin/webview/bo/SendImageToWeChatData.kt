/*
 * Same shape as SaveImageData: a single imageRaw string read from JSON.
 */
package com.renladex.plugin.webview.bo

/**
 * 图片信息
 *
 */
class SendImageToWeChatData {
    lateinit var imageRaw: String
}
