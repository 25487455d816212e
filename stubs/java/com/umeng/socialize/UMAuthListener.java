// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.UMAuthListener,
// the outcome of a sign-in with a platform (action: what was asked, data: what the platform gave).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable error);

    void onCancel(SHARE_MEDIA platform, int action);
}
