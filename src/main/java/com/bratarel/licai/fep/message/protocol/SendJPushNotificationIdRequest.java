/*
 * Request with a public notificationId field, tagged with the message id Me.
 */
package com.bratarel.licai.fep.message.protocol;

public class SendJPushNotificationIdRequest extends RequestSupport {
    public String notificationId;

    public SendJPushNotificationIdRequest() {
        setMessageId("Me");
    }
}
