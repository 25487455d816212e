/*
 * Carries optional member settings as boxed Booleans under message id "setMemberInfo"; each one
 * can be left null rather than forced to true or false.
 */
package com.bratarel.licai.fep.message.protocol;

public class SetMemberInfoRequest extends RequestSupport {

    /**
     * 风险承受能力，true=保守型，false=稳健型，如果是稳健型修改为保守型，平台只存一次选择
     */
    public Boolean riskTolerance;
    public Boolean withdrawSkipVerify;

    public Boolean privacyPolicyAgreed;//是否同意最新的隐私权政策

    public SetMemberInfoRequest() {
        setMessageId("setMemberInfo");
    }
}
