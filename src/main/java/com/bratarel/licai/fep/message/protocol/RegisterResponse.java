/*
 * Empty response type that only sets its message id to "register".
 */
package com.bratarel.licai.fep.message.protocol;

public class RegisterResponse extends ResponseSupport{
    public RegisterResponse(){
        this.setMessageId("register");
    }
}
