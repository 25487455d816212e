/*
 * Share payload of five strings; the two companion constants are the WeChat moments and friends
 * values that way can carry.
 */
package com.renladex.plugin.webview.bo

/**
 *
 * Share 对象
 *
 */
class ShareData {

    companion object {
        const val SHARE_WAY_WECHAT_MOMENTS = "WeChatTimeline"
        const val SHARE_WAY_WECHAT_FRIENDS = "WeChatAppMessage"
    }

    lateinit var title: String
    lateinit var desp: String
    lateinit var url: String
    lateinit var pic: String
    lateinit var way: String

}
