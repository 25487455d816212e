/*
 * Request carrying an invest id and a new rate, tagged with message id "calDebtAmount".
 */
package com.bratarel.licai.fep.message.protocol;

public class CalDebtAmountRequest extends RequestSupport
{
  public Integer investId;
  public Double newRate;

  public CalDebtAmountRequest()
  {
    setMessageId("calDebtAmount");
  }
}
