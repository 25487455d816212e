/*
 * Response with no fields of its own, tagged with message id "deletMessage" on construction.
 */
package com.bratarel.licai.fep.message.protocol;

public class DeletMessageResponse extends ResponseSupport
{
    public DeletMessageResponse()
    {
        setMessageId("deletMessage");
    }
}
