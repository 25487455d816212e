/*
 * Response with no fields of its own, tagged with message id "changePassword" on construction.
 */
package com.bratarel.licai.fep.message.protocol;

public class ChangePasswordResponse extends ResponseSupport
{
  public ChangePasswordResponse()
  {
    setMessageId("changePassword");
  }
}
