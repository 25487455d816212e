/*
 * Base for the reply messages, holding the session id, status code, success flag and two text
 * fields. getStatusMessage prefers statusMessage and falls back to message when statusMessage is
 * null.
 */
package com.bratarel.licai.fep.message.protocol;

public class ResponseSupport {
    /**
     * Negative codes named for a failure and a timeout; a caller can store either one through
     * setStatusCode.
     */
    public static final int SC_FAIL = -1;
    public static final int SC_TIMEOUT = -200;
    public  String sessionId;
    public int statusCode;
    public  String message;
    public  String statusMessage;
    public boolean success;

    /**
     * Empty body, so the setMessageId calls made in response constructors store nothing.
     */
    public void setMessageId(String messageId) {
    }

    public String getSessionId() {
        return sessionId;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public String getStatusMessage() {
        // Example: with statusMessage null and message "ok" this returns "ok"; an empty
        // statusMessage is not null, so it is returned instead of message.
        return null == statusMessage ? message : statusMessage;
    }

    public boolean isSuccess() {
        return success;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ResponseSupport{" +
                "sessionId='" + sessionId + '\'' +
                ", statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", success=" + success +
                '}';
    }
}
