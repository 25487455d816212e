/*
 * Request carrying a debt id and a copy count, tagged with message id "calOriginAmount".
 */
package com.bratarel.licai.fep.message.protocol;

public class CalOriginAmountRequest extends RequestSupport
{
  public Integer debtId;
  public Integer copies;

  public CalOriginAmountRequest()
  {
    setMessageId("calOriginAmount");
  }
}
