// Stand-in for Umeng U-Share 6.x (not served by Maven Central): com.umeng.socialize.media.UMImage,
// an image to share, from a URL, a resource, bytes or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage extends BaseMediaObject {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Object source;
    private final Context context;

    public UMImage(Context context, String url) {
        this.source = url;
        this.context = context;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
        this.context = context;
    }

    public UMImage(Context context, byte[] data) {
        this.source = data;
        this.context = context;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
        this.context = context;
    }

    /**
     * The image as a file in the app's cache, for a bitmap or bytes (written there on first use);
     * null for an image known by URL or resource, or when it can't be written.
     */
    public File getFile() {
        if (!(source instanceof Bitmap) && !(source instanceof byte[])) {
            return null;
        }
        File file = new File(context.getCacheDir(), "umeng_share_" + System.identityHashCode(source));
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (source instanceof Bitmap) {
                    ((Bitmap) source).compress(compressFormat, 100, out);
                } else {
                    out.write((byte[]) source);
                }
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }
}
