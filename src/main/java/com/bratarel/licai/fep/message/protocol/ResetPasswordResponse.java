/*
 * Empty response type whose only set-up is the message id "resetPassword".
 */
package com.bratarel.licai.fep.message.protocol;

public class ResetPasswordResponse extends ResponseSupport{

    public ResetPasswordResponse(){
        super();
        this.setMessageId("resetPassword");
    }
}
