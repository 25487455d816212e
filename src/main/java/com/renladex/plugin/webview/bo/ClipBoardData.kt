package com.renladex.plugin.webview.bo

/**
 * 添加到剪贴板, 目前支持纯文本
 * <p>
 * ClipBoardData
 *
 */
class ClipBoardData {
    /**
     * Stays unset when the parser receives null data, so reading it then throws.
     */
    lateinit var content: String
}
