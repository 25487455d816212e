/*
 * Holds one parsed bridge message: the command name, params as raw JSON text, and the callback
 * string.
 */
package com.renladex.plugin.webview.bo

/*
*
* Action 消息对象
*
* */
class ActionMessage() {
    var command: String? = null
    var params: String? = null
    var callback: String? = null

    constructor(command: String?,
                params: String?,
                callback: String?) : this() {
        this.command = command
        this.params = params
        this.callback = callback
    }
}
