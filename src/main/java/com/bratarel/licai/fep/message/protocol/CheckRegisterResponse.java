/*
 * Response with no fields of its own, tagged with message id "checkRegister" on construction.
 */
package com.bratarel.licai.fep.message.protocol;

public class CheckRegisterResponse extends ResponseSupport
{
    public CheckRegisterResponse()
    {
        setMessageId("checkRegister");
    }
}
