/*
 * Advert request for the ads path whose query parameters add the requested position to the fixed
 * application and platform values and the channel and version read from the application.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import app.urls.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告检测
 */
public class GetAdvertRequest extends RequestSupport {

    /**
     * Integer banner constants, whereas position itself is a String sent as given.
     */
    public static final int HOME_BANNER = 0;
    public static final int INVITE_BANNER = 1;

    // 发现页面的banner
    public static final int FIND_BANNER = 2;

    public String position;

    /**
     * position goes straight into the query map, so a null position is sent as a null value.
     */
    public GetAdvertRequest(String position) {
        this.position = position;
        setMessageId(ApiUrls.adsPath);
    }

    @Override
    public Map<String, String> qureyParameters() {

        Map<String, String> params = new HashMap<>();

        params.put("application", "LiCai");
        params.put("channel", ZKBCApplication.getInstance().getChannel());
        params.put("version", ZKBCApplication.getInstance().getVersionName());
        params.put("platform", "android");
        params.put("position", position);

        return params;
    }
}
