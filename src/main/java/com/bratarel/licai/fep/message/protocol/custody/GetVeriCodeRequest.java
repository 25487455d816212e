/*
 * Request message tagged "sendVeriCode" when constructed, carrying a type, a bankCard and a mobile
 * string.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class GetVeriCodeRequest extends RequestSupport {

    public String type;
    public String bankCard;
    public String mobile;

    public GetVeriCodeRequest() {
        super();
        setMessageId("sendVeriCode");
    }

}
