/*
 * Response with no fields of its own, tagged with message id "forgetPassword" on construction.
 */
package com.bratarel.licai.fep.message.protocol;

public class ForgetPasswordResponse extends  ResponseSupport
{
    public ForgetPasswordResponse()
    {
        setMessageId("forgetPassword");
    }
}
