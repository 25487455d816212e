// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.media.UMWeb,
// a web page to share as a card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
