/*
 * Update payload holding a single active string parsed from JSON.
 */
package com.renladex.plugin.webview.bo

/**
 *
 * Update 对象
 *
 */

class UpdateData {
    lateinit var active: String
}
