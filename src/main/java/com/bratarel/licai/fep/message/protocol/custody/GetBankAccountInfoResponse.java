/*
 * Response message with idCard, mobile and name strings.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

public class GetBankAccountInfoResponse extends ResponseSupport {
    public String idCard;
    public String mobile;
    public String name;
}
