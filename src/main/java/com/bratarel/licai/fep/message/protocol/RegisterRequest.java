/*
 * Builds a registration message with id "Members". It carries device data from the application
 * singleton, a credential of kind "Mobile" holding the phone and password, and the verification
 * code. Unlike the member registration request, it has no top-level mobile, password, referee or
 * channel fields.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import app.util.DeviceUtils;

public class RegisterRequest extends RequestSupport {

    public P2PLoginRequest.Device device;
    public P2PLoginRequest.MemberCredential credential;
    public String application;
    public String veriCode;


    public RegisterRequest(String phone, String password, String veriCode) {
        super();
        setMessageId("Members");
        this.device = new P2PLoginRequest.Device(
                "LiCai",
                "Mobile",
                DeviceUtils.getDeviceId(ZKBCApplication.getInstance()),
                ZKBCApplication.getInstance().getChannel(),
                ZKBCApplication.getInstance().getVersionName()
        );
        // The credential object is created here, before its fields are assigned further down;
        // assigning them first would dereference null.
        this.credential = new P2PLoginRequest.MemberCredential();
        this.application = "LiCai";
        this.veriCode = veriCode;

        this.credential.code = phone;
        this.credential.kind = "Mobile";
        this.credential.password = password;
    }
}
