/*
 * Request for a verification code. Four static factories build it: one fills target and usage, and
 * the other three fill mobile and businessKind for password recovery or sign-up. Every factory
 * also sets kind and the same application value. The constructor only sets the message id, so
 * callers who use it directly must fill the fields themselves.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 获取验证码请求
 *
 */
public class GetVerfycodeRequest extends RequestSupport {

    /**
     * 业务usage
     */
    public String usage;

    /**
     * 目标手机号
     */
    public String target;

    /**
     * 验证码类型
     */
    public String kind;

    /**
     * 来源
     */
    public String application;

    public String mobile;

    public String businessKind;

    /**
     * No factory sets this field; it stays null unless assigned directly.
     */
    public String veriCode;

    public GetVerfycodeRequest() {
        super.setMessageId("VeriCodes");
    }

    /**
     * A static factory whose name equals the class name. It is a method, not a constructor, so it
     * is called as GetVerfycodeRequest.GetVerfycodeRequest(target, usage). It leaves mobile and
     * businessKind null.
     */
    public static GetVerfycodeRequest GetVerfycodeRequest(String target, String usage) {
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.target = target;
        request.usage = usage;
        request.kind = "SMS";
        request.application = "LiCai";

        return request;
    }

    /**
     * Fills mobile and sets businessKind to PasswordRecovery with an SMS kind; target and usage
     * stay null.
     */
    public static GetVerfycodeRequest GetVerfycodeRequestForPasswordRecovery(String mobile) {
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.mobile = mobile;
        request.businessKind = "PasswordRecovery";
        request.kind = "SMS";
        request.application = "LiCai";

        return request;
    }

    /**
     * Same as the password recovery factory, except businessKind is SignUp.
     */
    public static GetVerfycodeRequest GetVerfycodeRequestForRegister(String mobile) {
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.mobile = mobile;
        request.businessKind = "SignUp";
        request.kind = "SMS";
        request.application = "LiCai";

        return request;
    }

    /**
     * Sign-up variant that sets kind to Email instead of SMS; all other fields match
     * GetVerfycodeRequestForRegister.
     */
    public static GetVerfycodeRequest GetVerfycodesGraphicRequestForRegister(String mobile) {
        GetVerfycodeRequest request = new GetVerfycodeRequest();
        request.mobile = mobile;
        request.businessKind = "SignUp";
        request.kind = "Email";
        request.application = "LiCai";

        return request;
    }
}
