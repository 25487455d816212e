/*
 * Base for the request messages: subclasses set a message id, and the session id falls back to the
 * stored login session when none is set.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.Map;

public class RequestSupport {
	public String sessionId;
	public String messageId;
	public boolean bLongTimeout; //是否使用长超时时间
	/**
	 * The field is still null here, so getSessionId returns the shared login session id and fixes
	 * it on the request; a later login does not change a request that is already built.
	 */
	public RequestSupport() {
		sessionId = getSessionId();
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSessionId() {
		return null == sessionId ? P2PLoginResponse.sSessionId : sessionId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Map<String, String> qureyParameters() {
		return null;
	}
}
