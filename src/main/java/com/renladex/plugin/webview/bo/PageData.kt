/*
 * Payload for opening a page; showHeader stays false unless the JSON sets it.
 */
package com.renladex.plugin.webview.bo

/**
 *
 * 打开新页面对象
 *
 */
class PageData {
    lateinit var url: String
    lateinit var title: String
    var showHeader = false
}
