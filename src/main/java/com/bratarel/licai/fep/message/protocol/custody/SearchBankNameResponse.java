/*
 * Response message with a name string and two flags, isQuickPay and supported.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

public class SearchBankNameResponse extends ResponseSupport {

    public String name;
    public boolean isQuickPay;
    public boolean supported;

}
