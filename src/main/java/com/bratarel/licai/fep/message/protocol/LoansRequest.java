/*
 * List request for loans with an optional id filter, tagged "loans" when built.
 */
package com.bratarel.licai.fep.message.protocol;

public class LoansRequest extends BaseListRequestSupport {

    public Long id;

    public LoansRequest() {
        setMessageId("loans");
    }
}
