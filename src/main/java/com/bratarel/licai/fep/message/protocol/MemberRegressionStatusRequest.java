/*
 * Request with no fields, tagged "memberRegressionStatus" when built.
 */
package com.bratarel.licai.fep.message.protocol;

public class MemberRegressionStatusRequest extends RequestSupport {
    public MemberRegressionStatusRequest() {
        setMessageId("memberRegressionStatus");
    }
}
