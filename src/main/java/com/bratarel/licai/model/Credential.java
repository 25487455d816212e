/*
 * Builds the identity block for a request; the factory fills only application, deviceKind and
 * requestId, and leaves id and kind null.
 */
package com.bratarel.licai.model;

import com.bratarel.licai.fep.message.protocol.BaseRequestV2;

public class Credential {

    public String id;
    public String application;
    public String kind;
    public long requestId;
    public String deviceKind;

    public static Credential newCredentialDefault() {
        Credential credential = new Credential();
        credential.application = "LiCai";
        credential.deviceKind = "Mobile";
        // The request id comes from BaseRequestV2 at creation time, so each call can carry a
        // different id.
        credential.requestId = BaseRequestV2.getAnoymousRequestId();

        return credential;
    }
}
