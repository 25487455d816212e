/*
 * Image-save payload whose imageRaw is read straight from the JSON key imageRaw.
 */
package com.renladex.plugin.webview.bo

/**
 * 保存图片到相册
 *
 */
class SaveImageData {
    lateinit var imageRaw: String
}
