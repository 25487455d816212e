/*
 * Request message tagged "bindBankCardWithPage" when constructed, carrying a backUrl and a
 * forgotPasswordUrl.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class BindCardWithPageRequest extends RequestSupport {

    public String backUrl;
    public String forgotPasswordUrl;

    public BindCardWithPageRequest() {
        super();
        setMessageId("bindBankCardWithPage");
    }

}
