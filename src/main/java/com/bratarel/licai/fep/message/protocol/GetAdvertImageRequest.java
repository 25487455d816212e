/*
 * Request addressed by the ads path that supplies query parameters naming the application, its
 * channel and version, the platform and the "Home_Banner" position.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import app.urls.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class GetAdvertImageRequest extends RequestSupport
{
    public GetAdvertImageRequest()
    {
        setMessageId(ApiUrls.adsPath);
    }

    @Override
    public Map<String, String> qureyParameters() {


        // A new map is built on every call, so channel and version are read from the application
        // singleton each time rather than fixed when the request is created.
        Map<String, String> parameterMap = new HashMap<>();

        CharSequence testPlatform = "android";

        parameterMap.put("application", "LiCai.Android");
        parameterMap.put("channel", ZKBCApplication.getInstance().getChannel());
        parameterMap.put("version", ZKBCApplication.getInstance().getVersionName());
        // The CharSequence is turned back into a plain String, so the value sent is "android".
        parameterMap.put("platform", testPlatform.toString());
        parameterMap.put("position","Home_Banner");


        return parameterMap;
    }
}
