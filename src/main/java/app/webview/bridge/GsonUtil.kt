/*
 * Turns the JSON strings that a page posts into the bridge's message and payload objects, all
 * through one shared Gson instance. parseActionMessage runs first on the whole message and keeps
 * params as raw JSON text, and that text can then be fed to the matching typed parse method. Gson
 * fills fields by JSON key name, and a lateinit field whose key is absent stays unset, so reading
 * it throws.
 */
package app.webview.bridge

import com.renladex.plugin.webview.bo.ActionMessage
import com.renladex.plugin.webview.bo.ClipBoardData
import com.renladex.plugin.webview.bo.DownAppData
import com.renladex.plugin.webview.bo.HeaderTitleData
import com.renladex.plugin.webview.bo.PageData
import com.renladex.plugin.webview.bo.PayData
import com.renladex.plugin.webview.bo.SaveImageData
import com.renladex.plugin.webview.bo.SendImageToWeChatData
import com.renladex.plugin.webview.bo.SessionData
import com.renladex.plugin.webview.bo.ShareData
import com.renladex.plugin.webview.bo.UpdateData
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * 将 js 传入数据解析为实体类
 *
 */
object GsonUtil {
    /**
     * Gson is thread-safe, so this one instance can serve JavaScript calls that arrive on the
     * WebView's background thread.
     */
    private val gson = Gson()
    val parser = Parser()

    class Parser {

        fun parseActionMessage(data: String): ActionMessage {
            // Malformed JSON throws JsonSyntaxException here, and postMessage in JsBridge catches
            // it and logs it.
            val jsonObject: JsonObject = gson.fromJson(data, JsonObject::class.java)
            val command = jsonObject.get("command")
                ?: throw IllegalArgumentException("postMessage 中 command 参数数据为空")
            // params is re-serialized, not parsed:
            // {"command":"back","params":{"a":1},"callback":"cb"} gives params as the string
            // {"a":1} and callback as cb, and a missing key gives null.
            val params = jsonObject.get("params")?.toString()
            val callback = jsonObject.get("callback")?.asString
            return ActionMessage(command.asString, params, callback)
        }

        fun parseSessionData(data: String?): SessionData {
            return gson.fromJson(data, SessionData::class.java)
        }

        fun parseClipBoardData(data: String?): ClipBoardData {
            // Null input yields an empty ClipBoardData whose content is unset, so reading content
            // throws.
            if (data == null) {
                return ClipBoardData()
            }
            return gson.fromJson(data, ClipBoardData::class.java)
        }

        fun parseHeaderTitleData(data: String?): HeaderTitleData {
            return gson.fromJson(data, HeaderTitleData::class.java)
        }

        fun parseShareData(data: String?): ShareData {
            return gson.fromJson(data, ShareData::class.java)
        }

        fun parseSaveImageData(data: String?): SaveImageData {
            return gson.fromJson(data, SaveImageData::class.java)
        }

        fun parseSendImageToWeChatData(data: String?): SendImageToWeChatData {
            return gson.fromJson(data, SendImageToWeChatData::class.java)
        }

        fun parseDownAppData(data: String?): DownAppData {
            return gson.fromJson(data, DownAppData::class.java)
        }

        fun parsePageData(data: String?): PageData {
            return gson.fromJson(data, PageData::class.java)
        }


        fun parseUpdateData(data: String?): UpdateData {
            return gson.fromJson(data, UpdateData::class.java)
        }


        fun parsePayData(data: String?): PayData {
            return gson.fromJson(data, PayData::class.java)
        }
    }
}
