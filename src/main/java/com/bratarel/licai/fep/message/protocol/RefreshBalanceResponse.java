/*
 * Response with an isRefresh flag and the available amount.
 */
package com.bratarel.licai.fep.message.protocol;

public class RefreshBalanceResponse extends ResponseSupport {
    public boolean isRefresh;
    public double availableAmount;
}
