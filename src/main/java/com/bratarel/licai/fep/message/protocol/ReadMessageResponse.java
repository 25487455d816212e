/*
 * Empty response type whose only set-up is the message id "readMessage".
 */
package com.bratarel.licai.fep.message.protocol;

public class ReadMessageResponse extends ResponseSupport {

    public ReadMessageResponse(){
        super();
        this.setMessageId("readMessage");
    }
}
