/*
 * Request message tagged "delegationsUnion" when constructed, carrying an int delegationType, a
 * delegationState string, and backUrl and forgotPasswordUrl strings.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class DelegationUnionRequest extends RequestSupport {
    public int delegationType;
    public String delegationState;
    public String backUrl;
    public String forgotPasswordUrl;

    public DelegationUnionRequest() {
        super();
        setMessageId("delegationsUnion");
    }
}
