// Stand-in for Umeng U-Share 6.x (not served by Maven Central):
// com.umeng.socialize.net.analytics.AnalyticsResponse, the reply of U-Share's server to a share sent
// through it (status code; 200 is ok).
package com.umeng.socialize.net.analytics;

public class AnalyticsResponse {
    public int mStCode;

    public boolean isOk() {
        return mStCode == 200;
    }
}
