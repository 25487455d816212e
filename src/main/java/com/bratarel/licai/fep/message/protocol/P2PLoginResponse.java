/*
 * Login response that carries member details either directly or inside data, where they sit next
 * to a session id. Member nests a Device and a Profile.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;

public class P2PLoginResponse extends ResponseSupport {

    public Member member;

    public ResponseData data;

    /**
     * Static, so one value is shared by all instances; renewRequest in P2PLoginRequest reads it to
     * build a renewal.
     */
    public static String sSessionId;
    public static String sId;

    public class Member implements Serializable {

        public String id;
        public String applicationId;
        public Device device;
        public Profile profile;
    }


    public static class ResponseData implements Serializable {

        public String sessionId;

        public Member member;

    }

    public static class Device implements Serializable {

        public String app;
        public String sn;
        public String kind;

    }

    public static class Profile implements Serializable {

        public String mobile;
        public String memberId;
        public String name;
        public String nickname;

        public String portrait;
        public String identityCard;

        public String createdAt;
        public String lastModifiedAt;

    }
}
