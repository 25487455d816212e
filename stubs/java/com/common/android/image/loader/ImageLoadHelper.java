// Stand-in for the image-loader wrapper com.common.android.image.loader.ImageLoadHelper (outside code,
// not served by any registry; other builds in the tree reach it as com.c.a.a.a.b_2 and
// d.l.a.a.a.a_2). The served Picasso does the work: initImageLoadConfiguration builds the loader
// once with its own memory cache, display loads a URL into a view (0 = no placeholder / error image,
// an empty or null URL shows the placeholder), and clearMemoryCache empties that cache.
package com.common.android.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageLoadHelper {
    private static Picasso picasso;
    private static LruCache memoryCache;

    private ImageLoadHelper() {
    }

    public static synchronized void initImageLoadConfiguration(Context context) {
        if (picasso != null) {
            return;
        }
        memoryCache = new LruCache(context.getApplicationContext());
        picasso = new Picasso.Builder(context.getApplicationContext()).memoryCache(memoryCache).build();
    }

    public static void display(ImageView view, String url, int placeholderRes, int errorRes) {
        display(view, url, placeholderRes, errorRes, null);
    }

    public static void display(ImageView view, String url, int placeholderRes, int errorRes, Callback callback) {
        RequestCreator request = picasso.load(TextUtils.isEmpty(url) ? null : url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        request.into(view, callback);
    }

    public static synchronized void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }
}
