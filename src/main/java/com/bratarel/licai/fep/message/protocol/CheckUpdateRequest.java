/*
 * Update check request for /Versions/latest whose query parameters give the application and
 * platform as fixed values and the channel and version name from the ZKBCApplication singleton.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本升级检测
 */
public class CheckUpdateRequest extends RequestSupport {

    public CheckUpdateRequest() {
        setMessageId("/Versions/latest");
    }

    @Override
    public Map<String, String> qureyParameters() {

        // A new map is built on every call, so channel and version reflect the application state
        // at the time of the call.
        Map<String, String> params = new HashMap<>();

        params.put("application", "LiCai");
        params.put("channel", ZKBCApplication.getInstance().getChannel());
        params.put("version", ZKBCApplication.getInstance().getVersionName());
        params.put("platform", "android");

        return params;
    }

}
