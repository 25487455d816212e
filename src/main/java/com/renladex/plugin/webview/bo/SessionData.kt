/*
 * Session payload with one sessionId, which parseSessionData fills from JSON.
 */
package com.renladex.plugin.webview.bo

/***
 * Session
 *
 */
class SessionData {
    lateinit var sessionId: String
}
