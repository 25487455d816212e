/*
 * Acts as the source of an RxJava Observable. It encodes the bitmap as PNG, checks the byte count
 * against ShareFiles' size limit and share path, saves the bytes there, and asks the media scanner
 * to index the file. Each return path emits one boolean and then completes, and false means
 * nothing was saved.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;

public final class BitmapSaver implements ObservableOnSubscribe<Boolean> {
    public final Bitmap  bitmap;
    public final Context context;

    public BitmapSaver(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if(null == bitmap){
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the bytes produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, boas);
        byte[] data = boas.toByteArray();

        if(data == null || data.length == 0){
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        int dataLength = data.length;

        if (ShareFiles.exceedsSizeLimit(dataLength)) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        // scanFile takes one-element arrays in this form. The same arrays go to saveBytesImage, so
        // whatever path and MIME type they hold afterwards are what gets scanned.
        String[] sharePath = new String[1];
        sharePath[0] = ShareFiles.getSharePath(context, dataLength);

        if (TextUtils.isEmpty(sharePath[0])) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        String[] mimeTypes = new String[1];

        boolean result = ShareFiles.saveBytesImage(data, sharePath, mimeTypes);

        if (result) {
            // The scan runs asynchronously and only after a successful save. The result below is
            // emitted without waiting for the scan callback.
            MediaScannerConnection.scanFile(context, sharePath, mimeTypes,
                    (path, uri) -> { Logger.info("扫描指定图片到相册 ====> 完成 : " + path); });
        }

        emitter.onNext(result);
        emitter.onComplete();
    }
}
