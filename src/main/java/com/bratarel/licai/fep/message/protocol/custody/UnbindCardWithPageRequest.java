/*
 * Request message tagged "unBindBankCardWithPage" when constructed, carrying a backUrl and a
 * forgotPasswordUrl.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class UnbindCardWithPageRequest extends RequestSupport {
    public String backUrl;
    public String forgotPasswordUrl;

    public UnbindCardWithPageRequest() {
        super();
        setMessageId("unBindBankCardWithPage");
    }
}
