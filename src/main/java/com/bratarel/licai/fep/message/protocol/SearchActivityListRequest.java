/*
 * Request for one page of activities. Callers fill the public fields, then qureyParameters turns
 * them into a map of query parameters. The message id comes from ApiEndpoints.activitiesPath, the
 * same value SearchActivityListResponse uses.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.api.ApiEndpoints;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.HashMap;
import java.util.Map;

public class SearchActivityListRequest extends RequestSupport {

    public final static int ACTIVITY_KINE_ALL = 0;
    public final static int ACTIVITY_KINE_COMING = 1;
    public final static int ACTIVITY_KINE_OPENNING = 2;
    public final static int ACTIVITY_KINE_RECHARING = 3;
    public final static int ACTIVITY_KINE_ENDED = 4;
    public final static int ACTIVITY_KINE_MINE = 5;

    public int pageno;
    public int pagesize;
    public int activitytype; //（0全部、1预热、2进行中、3充值中、4已结束、5 我的活动)

    public SearchActivityListRequest(){
        super();
        this.setMessageId(ApiEndpoints.activitiesPath);
    }

    @Override
    public Map<String, String> qureyParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("application", "LiCai.Android");
        params.put("channel", ZKBCApplication.getInstance().getChannel());
        params.put("version", ZKBCApplication.getInstance().getVersionName());
        params.put("platform", "android");

        // Type 5 (mine) filters by the app's registration id instead of a status. Type 0 (all)
        // sends no filter, and any other value is sent as the status.
        if(activitytype == ACTIVITY_KINE_MINE){
            params.put("memberid", ZKBCApplication.getInstance().getRegistrationId());
        }
        else if(activitytype != ACTIVITY_KINE_ALL){
            params.put("status", String.valueOf(activitytype));
        }

        // Paging is sent only when both values are positive. pageno is 1-based, so page 3 of size
        // 10 gives skip 20 and take 10.
        if(pageno > 0 && pagesize > 0){
            params.put("skip", String.valueOf((pageno - 1) * pagesize));
            params.put("take", String.valueOf(pagesize));
        }

        return params;
    }
}
