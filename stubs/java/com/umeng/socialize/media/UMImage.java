// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.media.UMImage,
// an image to share, from a URL, a resource, bytes or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, byte[] data) {
        this.source = data;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }
}
