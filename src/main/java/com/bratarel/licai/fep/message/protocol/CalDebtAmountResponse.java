/*
 * Response exposing three nullable Double values: maxFee, maxDebtAmount and maxProfitLoss.
 */
package com.bratarel.licai.fep.message.protocol;

public class CalDebtAmountResponse extends ResponseSupport
{
  public Double maxFee;
  public Double maxDebtAmount;
  public Double maxProfitLoss;
}
