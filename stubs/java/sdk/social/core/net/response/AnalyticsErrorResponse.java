// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.net.response.AnalyticsErrorResponse, a failed reply with its message.
package sdk.social.core.net.response;

import com.umeng.socialize.net.analytics.AnalyticsResponse;

public class AnalyticsErrorResponse extends AnalyticsResponse {
    public String mMsg;
}
