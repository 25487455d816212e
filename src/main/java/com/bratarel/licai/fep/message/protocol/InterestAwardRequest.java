/*
 * Request with a single code field, tagged with message id "interestAward" when constructed.
 */
package com.bratarel.licai.fep.message.protocol;

public class InterestAwardRequest extends RequestSupport {
    public String code;

    public InterestAwardRequest() {
        setMessageId("interestAward");
    }
}
