/*
 * Pairs a payment service name with its PayInfo; reading either field before Gson fills it throws.
 */
package com.renladex.plugin.webview.bo

/**
 * 支付方式及对应的支付信息
 */
class PayServiceInfo {

    lateinit var data: PayInfo
    lateinit var service: String
}
