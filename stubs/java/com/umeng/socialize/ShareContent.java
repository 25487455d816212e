// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.ShareContent, what
// one share carries (text, subject, medium) to a platform's handler.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public String subject;
    public BaseMediaObject mMedia;
}
