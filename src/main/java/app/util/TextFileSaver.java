package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import f.a.d_2;
import f.a.e_2;

/**
 * Writes content to the share path and scans it into the media store. Every path passes exactly
 * one boolean to emitter.a, then calls emitter.c.
 */
public final class TextFileSaver implements e_2<Boolean> {
    public final String  content;
    public final Context context;

    public TextFileSaver(String content, Context context) {
        this.content = content;
        this.context = context;
    }

    @Override public void a(d_2<Boolean> emitter)
            throws Exception {
        if (TextUtils.isEmpty(content)) {
            emitter.a(false);
            emitter.c();
            return;
        }
        // Sizes use content.getBytes(), which encodes with the platform default charset.
        if (ShareFiles.exceedsSizeLimit(content.getBytes().length)) {
            emitter.a(false);
            emitter.c();
            return;
        }

        String[] sharePath = new String[1];
        sharePath[0] = ShareFiles.getSharePath(context, content.getBytes().length);
        if (TextUtils.isEmpty(sharePath[0])) {
            emitter.a(false);
            emitter.c();
            return;
        }

        String[] mimeTypes = new String[1];
        boolean result = ShareFiles.saveBase64Image(content, sharePath, mimeTypes);

        if (result) {
            // The scan runs asynchronously and only logs, and the result is emitted without
            // waiting for it.
            MediaScannerConnection.scanFile(context, sharePath, mimeTypes,
                    (path, uri) -> { Logger.info("扫描指定图片到相册 ====> 完成 : " + path); });
        }

        emitter.a(result);
        emitter.c();
    }
}
