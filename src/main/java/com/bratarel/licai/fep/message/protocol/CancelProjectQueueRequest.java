/*
 * Request carrying a single long id, whose constructor fixes the message id to cancelProjectQueue.
 */
package com.bratarel.licai.fep.message.protocol;

public class CancelProjectQueueRequest extends RequestSupport {
    public long id;

    public CancelProjectQueueRequest() {
        setMessageId("cancelProjectQueue");
    }
}
