/*
 * Article request for the articles path, built by page, by id or by code, whose query parameters
 * always include the application, app version, OS name and version and channel. Optional values
 * are added only when set: category code, session id, id, category id, code, and take and skip for
 * paging.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Build;

import com.bratarel.licai.system.ZKBCApplication;

import app.urls.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class GetAgreementListRequest extends RequestSupport {
    /**
     * Public static and not final, so any code can reassign these category codes for every
     * request.
     */
    public static String CATEGORYAGREEMENT = "Agreements_App";
    public static String HELP_CENTER = "BangZhuZhongXin";
    public static String CATEGORYFAQ = "FAQ";
    public static String HOT_QUESTION = "ReMenWenTi";
    public String categorycode;
    public int iPageNo;
    public int iPageSize;

    public Long id;

    public long categoryId;
    public String code;

    /**
     * Paging constructor: pageNo counts from 1, and both values must be positive for take and skip
     * to be sent.
     */
    public GetAgreementListRequest(int pageNo, int pageSize) {
        this.iPageNo = pageNo;
        this.iPageSize = pageSize;

        setMessageId(ApiUrls.articlesPath);
    }

    /**
     * Looks up one article by id; the id parameter is sent because the Long field is non-null.
     */
    public GetAgreementListRequest(long id) {
        setMessageId(ApiUrls.articlesPath);
        this.id = id;
    }

    /**
     * Looks up by code; a null code omits the code parameter.
     */
    public GetAgreementListRequest(String code) {
        setMessageId(ApiUrls.articlesPath);
        this.code = code;
    }

    @Override
    public Map<String, String> qureyParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("application", "LiCai");

        if (categorycode != null)
        {
            params.put("categorycode", categorycode);
        }
        params.put("app", "LiCai");
        params.put("appVersion", ZKBCApplication.getInstance().getVersionName());
        // The session id comes from the static field in P2PLoginResponse, so it is present only
        // after that field has been set.
        String sessionId = P2PLoginResponse.sSessionId;
        if (sessionId != null) {
            params.put("sessionId", sessionId);
        }
        params.put("oS", "Android");
        params.put("oSVersion", Build.VERSION.RELEASE);
        params.put("channel", ZKBCApplication.getInstance().getChannel());
        if (this.id != null) {
            params.put("id", String.valueOf(this.id));
        }
        // A categoryId of 0 counts as unset and is not sent.
        if (this.categoryId != 0) {
            params.put("categoryId", String.valueOf(this.categoryId));
        }
        if (this.code != null) {
            params.put("code", String.valueOf(this.code));
        }

        // Page numbers become an offset: pageNo 3 with pageSize 10 sends take 10 and skip 20. A
        // zero or negative value in either omits both.
        if (iPageNo > 0 && iPageSize > 0) {
            params.put("take", String.valueOf(iPageSize));
            params.put("skip", String.valueOf((iPageNo - 1) * iPageSize));
        }

        return params;
    }
}
