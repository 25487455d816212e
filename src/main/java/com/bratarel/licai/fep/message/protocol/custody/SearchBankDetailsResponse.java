/*
 * Response message with a name, day and single limits kept as strings, and a phone.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

public class SearchBankDetailsResponse extends ResponseSupport {
    public String name;
    public String dayLimitString;
    public String singleLimitString;
    public String phone;
}
