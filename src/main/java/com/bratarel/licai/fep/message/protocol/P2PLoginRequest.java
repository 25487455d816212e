/*
 * Builds requests for the "signedIn" message in three kinds: anonymous sign-in, mobile and
 * password sign-in, and session renewal. Each factory creates a fresh instance and fills its
 * Device from the application's version name, channel and device id, with app "LiCai" and kind
 * "Mobile". Only SignInRequest attaches a MemberCredential. Only renewRequest copies the static
 * session id from P2PLoginResponse, so that value must be set before a renewal is built.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import app.util.DeviceUtils;

public class P2PLoginRequest extends RequestSupport {


    /**
     * Default kind, which every factory overwrites and which isSignIn compares against.
     */
    public String kind = "AnonymousSignIn";

    public String application = "LiCai";

    /**
     * Created with each instance so the factories can fill its fields directly without a null
     * check.
     */
    public Device device = new Device();

    public MemberCredential credential;

    public static P2PLoginRequest AnonymousSignInRequest() {
        P2PLoginRequest instance = new P2PLoginRequest();

        instance.setMessageId("signedIn");
        instance.kind = "AnonymousSignIn";
        instance.device.appVersion = ZKBCApplication.getInstance().getVersionName();
        instance.device.app = "LiCai";
        instance.device.kind = "Mobile";
        instance.device.sn = DeviceUtils.getDeviceId(ZKBCApplication.getInstance());
        instance.device.channel = ZKBCApplication.getInstance().getChannel();

        return instance;
    }

    public static P2PLoginRequest SignInRequest(String mobile, String password) {
        P2PLoginRequest instance = new P2PLoginRequest();

        instance.setMessageId("signedIn");
        instance.kind = "SignIn";
        instance.device.appVersion = ZKBCApplication.getInstance().getVersionName();
        instance.device.app = "LiCai";
        instance.device.kind = "Mobile";
        instance.device.sn = DeviceUtils.getDeviceId(ZKBCApplication.getInstance());
        instance.device.channel = ZKBCApplication.getInstance().getChannel();

        // The credential reuses "Mobile" as its kind and holds the mobile number as its code.
        instance.credential = new MemberCredential();
        instance.credential.code = mobile;
        instance.credential.password = password;
        instance.credential.kind = "Mobile";

        return instance;
    }

    /**
     * Reads P2PLoginResponse.sSessionId when the request is built, so if it is still null the
     * renewal carries a null session id.
     */
    public static P2PLoginRequest renewRequest() {
        P2PLoginRequest instance = new P2PLoginRequest();

        instance.setMessageId("signedIn");
        instance.sessionId = P2PLoginResponse.sSessionId;
        instance.kind = "Renew";
        instance.device.appVersion = ZKBCApplication.getInstance().getVersionName();
        instance.device.app = "LiCai";
        instance.device.kind = "Mobile";
        instance.device.sn = DeviceUtils.getDeviceId(ZKBCApplication.getInstance());
        instance.device.channel = ZKBCApplication.getInstance().getChannel();

        return instance;
    }

    /**
     * Returns the stored id unchanged; every factory sets it to "signedIn", but an instance built
     * with the plain constructor keeps whatever RequestSupport holds.
     */
    @Override
    public String getMessageId() {
        return messageId;
    }

    /**
     * True only when kind is exactly "SignIn", which is the case for instances from SignInRequest.
     */
    public boolean isSignIn() {
        return kind.equals("SignIn");
    }


    public static class Device {

        public String app;
        public String sn;
        public String kind;
        public String channel;
        public String appVersion;

        public Device() {

        }

        public Device(String app, String kind, String sn,
                      String channel,
                      String appV) {

            this.sn = sn;
            this.kind = kind;
            this.app = app;
            this.channel = channel;
            this.appVersion = appV;
        }
    }

    public static class MemberCredential {

        public String code;
        public String password;
        public String kind;

    }
}
