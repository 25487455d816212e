package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import f.a.d_2;
import f.a.e_2;

import java.io.ByteArrayOutputStream;

/**
 * Same flow as TextFileSaver but starting from a Bitmap. A null bitmap or an empty encoding yields
 * false.
 */
public final class BitmapSaver implements e_2<Boolean> {
    public final Bitmap  bitmap;
    public final Context context;

    public BitmapSaver(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override public void a(d_2<Boolean> emitter) throws Exception {
        if(null == bitmap){
            emitter.a(false);
            emitter.c();
            return;
        }

        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. The size limit applies to the encoded
        // PNG bytes, not the pixel buffer.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, boas);
        byte[] data = boas.toByteArray();

        if(data == null || data.length == 0){
            emitter.a(false);
            emitter.c();
            return;
        }

        int dataLength = data.length;

        if (ShareFiles.exceedsSizeLimit(dataLength)) {
            emitter.a(false);
            emitter.c();
            return;
        }

        String[] sharePath = new String[1];
        sharePath[0] = ShareFiles.getSharePath(context, dataLength);

        if (TextUtils.isEmpty(sharePath[0])) {
            emitter.a(false);
            emitter.c();
            return;
        }

        String[] mimeTypes = new String[1];

        // sharePath and mimeTypes are single-element arrays because
        // MediaScannerConnection.scanFile takes arrays.
        boolean result = ShareFiles.saveBytesImage(data, sharePath, mimeTypes);

        if (result) {
            MediaScannerConnection.scanFile(context, sharePath, mimeTypes,
                    (path, uri) -> { Logger.info("扫描指定图片到相册 ====> 完成 : " + path); });
        }

        emitter.a(result);
        emitter.c();
    }
}
