/*
 * Builds file paths for shared images and writes image bytes to them. getSharePath makes a folder
 * named after the package on external storage, and buildSharePath adds a subfolder and a
 * timestamped file name with no extension. The save methods take that path in pathes[0], add an
 * extension to it, report the MIME type in mimeTypes[0], and write the bytes with writeFile, so
 * both arrays act as outputs. The Observable methods wrap saver classes that run when subscribed.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import io.reactivex.Observable;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ShareFiles {

    /**
     * 10 MiB, that is 10 × 1024 × 1024 bytes.
     */
    public final static long MAX_FILE_SIZE = 10485760L;//10M

    public static boolean exceedsSizeLimit(int fileSize) {
        return isTooLarge(fileSize);
    }

    public static String getExternalSharePath(Context context, int screenshotsNum) {
        String path = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName();
        File folder = new File(path);
        if (!folder.exists()) {
            // The result of mkdir is not checked here; ensureShareDir returns null later if its
            // subfolder cannot be made.
            folder.mkdir();
        }
        return buildSharePath(context, path, screenshotsNum);
    }

    public static String getSharePath(Context context, int screenshotsNum) {
        return getExternalSharePath(context, screenshotsNum);
    }

    public static boolean saveBase64Image(String img, String[] pathes, String[] mimeTypes) {
        return writeBase64Image(img, pathes, mimeTypes);
    }

    public static boolean saveBytesImage(byte[] bytes, String[] pathes, String[] mimeTypes) {
        return saveImageBytes(bytes, pathes, mimeTypes);
    }

    public static String buildSharePath(Context context, String shareDir, int screenshotsNum) {
        shareDir = ensureShareDir(context, shareDir);
        // The name is "share_" followed by the current time in milliseconds, so two calls within
        // the same millisecond get the same path.
        String name = "share_" + System.currentTimeMillis();
        // Returns null when the share subfolder could not be created, so callers must check for
        // null before saving.
        if (TextUtils.isEmpty(shareDir))
            return null;
        File share = new File(shareDir, name);
        return share.getAbsolutePath();
    }

    public static boolean writeBase64Image(String img, String[] pathes, String[] mimeTypes) {
        if (TextUtils.isEmpty(img)) return false;
        if (pathes == null || pathes.length <= 0) return false;

        // Expects a data URI such as "data:image/png;base64,..." with exactly one comma; any other
        // shape returns false.
        String[] imgData = img.split(",");
        if (imgData == null || imgData.length != 2) return false;

        String ext = ".jpg";
        // Only a header naming image/png counts as PNG, and every other header is labelled JPEG.
        if (imgData[0].contains("image/png")) {
            mimeTypes[0] = "image/png";
            ext = ".png";
        } else {
            mimeTypes[0] = "image/jpeg";
        }

        // A malformed payload makes Base64.decode throw IllegalArgumentException instead of
        // returning false.
        byte[] bytes = Base64.decode(imgData[1], Base64.DEFAULT);
        // The caller's path is changed in place, so after the call it holds the final file name
        // with its extension; mimeTypes must have at least one element.
        pathes[0] += ext;
        return writeFile(pathes[0], bytes);
    }

    public static String ensureShareDir(Context context, String shareDir) {
        if (TextUtils.isEmpty(shareDir)) return null;
        File cacheDir = new File(shareDir, "lianlian_share");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
            // When the base is the app cache directory, the new folder is made readable and
            // traversable by all users, not only its owner.
            if (shareDir.equals(context.getCacheDir().getAbsolutePath())) {
                cacheDir.setReadable(true, false);
                cacheDir.setExecutable(true, false);
            }
        }
        return cacheDir.getAbsolutePath();
    }

    public static boolean saveImageBytes(byte[] bytes, String[] pathes, String[] mimeTypes) {
        if (bytes == null) return false;
        if (pathes == null || pathes.length <= 0) return false;
        // Raw bytes are always labelled PNG, whatever they contain.
        mimeTypes[0] = "image/png";
        pathes[0] += ".png";
        return writeFile(pathes[0], bytes);
    }

    public static boolean writeFile(String str, byte[] bytes) {
        File file = new File(str);

        // Overwrites any existing file at the path; open or write failures print a stack trace and
        // return false.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(bytes);
            sink.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Observable<Boolean> saveImageFromUrl(Context context, String url) {
        return Observable.create(new TextFileSaver(url, context));
    }

    public static Observable<Boolean> saveBitmapAsync(Context context, Bitmap bitmap) {
        return Observable.create(new BitmapSaver(bitmap, context));
    }

    public static boolean isTooLarge(int length) {
        // The comparison is strict, so a size of exactly 10485760 bytes is still allowed.
        return length > MAX_FILE_SIZE;
    }
}
