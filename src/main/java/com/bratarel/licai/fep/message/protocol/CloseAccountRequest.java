/*
 * Parameterless request whose constructor sets the message id to unsubscribe.
 */
package com.bratarel.licai.fep.message.protocol;

public class CloseAccountRequest extends RequestSupport {

    public CloseAccountRequest() {
        setMessageId("unsubscribe");
    }
}
