/*
 * Password recovery request sent under PasswordRecoveries, with kind defaulting to Mobile.
 */
package com.bratarel.licai.fep.message.protocol;

public class ForgetPasswordRequest extends RequestSupport {

    public String kind = "Mobile";
    public String code;

    public String newPassword;

    public String veriCode;

    public ForgetPasswordRequest() {
        setMessageId("PasswordRecoveries");
    }

    /**
     * The phonenumber, vfcode and password accessors read and write code, veriCode and
     * newPassword, so each pair names the same field twice.
     */
    public String getPhonenumber() {
        return code;
    }

    public void setPhonenumber(String cellphone) {
        this.code = cellphone;
    }

    public String getVfcode() {
        return veriCode;
    }

    public void setVfcode(String vfcode) {
        this.veriCode = vfcode;
    }

    public String getPassword() {
        return newPassword;
    }

    public void setPassword(String password) {
        this.newPassword = password;
    }
}
