/*
 * Checks the string's length in bytes against ShareFiles' size limit and share path before handing
 * it to ShareFiles.saveBase64Image. Both checks measure the string's bytes in the default charset.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Writes content to the share path and scans it into the media store. Every path passes exactly
 * one boolean to emitter.onNext, then calls emitter.onComplete.
 */
public final class TextFileSaver implements ObservableOnSubscribe<Boolean> {
    public final String  content;
    public final Context context;

    public TextFileSaver(String content, Context context) {
        this.content = content;
        this.context = context;
    }

    @Override public void subscribe(ObservableEmitter<Boolean> emitter)
            throws Exception {
        // A null or empty string emits false without touching storage.
        if (TextUtils.isEmpty(content)) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        if (ShareFiles.exceedsSizeLimit(content.getBytes().length)) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        String[] sharePath = new String[1];
        // The byte array is encoded a second time here for the share-path lookup.
        sharePath[0] = ShareFiles.getSharePath(context, content.getBytes().length);
        if (TextUtils.isEmpty(sharePath[0])) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        String[] mimeTypes = new String[1];
        boolean result = ShareFiles.saveBase64Image(content, sharePath, mimeTypes);

        // The scan is asynchronous and follows only a successful save. The result is emitted
        // without waiting for it.
        if (result) {
            MediaScannerConnection.scanFile(context, sharePath, mimeTypes,
                    (path, uri) -> { Logger.info("扫描指定图片到相册 ====> 完成 : " + path); });
        }

        emitter.onNext(result);
        emitter.onComplete();
    }
}
