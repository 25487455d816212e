/*
 * Carries mobile and veriCode as plain Strings under message id "changeCustodyMobile"; both stay
 * null until assigned.
 */
package com.bratarel.licai.fep.message.protocol;

/*
* 更换绑定手机号
*/
public class SettingNewPhoneRequest extends RequestSupport {
    public String mobile;
    public String veriCode;

    public SettingNewPhoneRequest() {
        setMessageId("changeCustodyMobile");
    }
}
