/*
 * Empty response tagged with the sellDebt message id, the same id that SellDebtRequest uses.
 */
package com.bratarel.licai.fep.message.protocol;

public class SellDebtResponse extends ResponseSupport {
    public SellDebtResponse() {
        setMessageId("sellDebt");
    }
}
