/*
 * Payment payload, nested as {data:{service, data:{orderString}}} through PayServiceInfo and
 * PayInfo.
 */
package com.renladex.plugin.webview.bo

/**
 * 支付信息
 *
 */
class PayData {
    lateinit var data: PayServiceInfo
}
