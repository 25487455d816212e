package com.renladex.plugin.webview.bo

/**
 * 设置标题, 显示在标题栏
 * <p>
 * HeaderTitleData
 *
 */
class HeaderTitleData {
    /**
     * A missing title key leaves this unset, and reading it then throws.
     */
    lateinit var title: String
}
