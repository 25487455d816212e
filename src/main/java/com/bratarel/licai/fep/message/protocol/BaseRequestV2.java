/*
 * Base for requests, holding a message id and a session id, plus one process-wide anonymous
 * request id kept in a static field and loaded lazily from Prefs.
 */
package com.bratarel.licai.fep.message.protocol;

import app.util.Prefs;

public class BaseRequestV2 {

    public String messageId;
    public String sessionId;

    public static long requestId = 0;

    public static long getAnoymousRequestId() {
        // Zero means not loaded yet. The stored value is read on each call until a nonzero one is
        // found, so a stored zero triggers another Prefs read next time.
        if (requestId == 0) {
            requestId = Prefs.getLongPref("anoymousRequestId");
        }

        return requestId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
