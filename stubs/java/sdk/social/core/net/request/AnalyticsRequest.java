// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.net.request.AnalyticsRequest, a share to send through U-Share's server.
package sdk.social.core.net.request;

import android.content.Context;

import com.umeng.socialize.media.BaseMediaObject;

public class AnalyticsRequest {
    public final Context context;
    public final String platform;
    public final String text;
    public BaseMediaObject media;
    public String appId;
    public int requestType;

    public AnalyticsRequest(Context context, String platform, String text) {
        this.context = context;
        this.platform = platform;
        this.text = text;
    }

    public void setMedia(BaseMediaObject media) {
        this.media = media;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
