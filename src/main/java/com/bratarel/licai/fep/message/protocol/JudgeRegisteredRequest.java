/*
 * Request that checks a mobile number, sending kind and code as query parameters under the
 * "MemberCredentials" message id.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.HashMap;
import java.util.Map;

public class JudgeRegisteredRequest extends RequestSupport {

    public String kind = "Mobile";
    public String code;

    public JudgeRegisteredRequest(String mobile){
        this.code = mobile;
    }

    /**
     * The constructor never sets the id, so this getter assigns it on every read to keep the
     * returned value correct.
     */
    @Override
    public String getMessageId() {
        setMessageId("MemberCredentials");
        return messageId;
    }

    @Override
    public Map<String, String> qureyParameters() {
        Map<String,String> map = new HashMap<>();
        map.put("kind",kind);
        map.put("code",code);
        return map;
    }
}
