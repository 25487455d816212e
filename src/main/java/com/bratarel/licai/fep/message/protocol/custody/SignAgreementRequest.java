/*
 * Request message tagged "delegation" when constructed, carrying backurl, forgotPasswordUrl and
 * veriCode strings.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class SignAgreementRequest extends RequestSupport {

    public String backurl;
    public String forgotPasswordUrl;
    public String veriCode;

    public SignAgreementRequest() {
        super();
        setMessageId("delegation");
    }

}
