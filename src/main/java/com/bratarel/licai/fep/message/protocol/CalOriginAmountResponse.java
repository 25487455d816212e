/*
 * Response exposing one nullable Double value, originAmount, on top of ResponseSupport.
 */
package com.bratarel.licai.fep.message.protocol;

public class CalOriginAmountResponse extends ResponseSupport
{
  public Double originAmount;
}
