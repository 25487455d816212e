/*
 * Password change request sent under the Me/Password message id, with kind defaulting to Mobile.
 */
package com.bratarel.licai.fep.message.protocol;

public class ChangePasswordRequest extends RequestSupport {

    public String kind = "Mobile";
    public String code;

    public String password;

    public String newPassword;

    public ChangePasswordRequest() {
        setMessageId("Me/Password");
    }

    /**
     * The loginname and origpassword and newpassword accessors read and write code, password and
     * newPassword, so both naming schemes act on the same three fields.
     */
    public String getLoginname() {
        return code;
    }

    public void setLoginname(String loginname) {
        this.code = loginname;
    }

    public String getOrigpassword() {
        return password;
    }

    public void setOrigpassword(String origpassword) {
        this.password = origpassword;
    }

    public String getNewpassword() {
        return newPassword;
    }

    public void setNewpassword(String newpassword) {
        this.newPassword = newpassword;
    }
}
