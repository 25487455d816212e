/*
 * Streams the file at a URL into the APK path given by `CacheUtil` and reports the outcome to the
 * owning `CheckUpdate`. It reports `onDownloadResult(1, 0)` when the copy finishes. It reports
 * `(-1, 0)` when no path is available or any `IOException` occurs, including one from opening the
 * connection. The `finally` block closes both streams and disconnects on every path out of the
 * inner `try`.
 */
package com.bratarel.licai.taskservice;

import com.bratarel.licai.system.ZKBCApplication;
import app.util.CacheUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadThread extends Thread {
    final CheckUpdate owner;
    final String url;

    ApkDownloadThread(CheckUpdate arg, String versionUrl) {
        owner = arg;
        this.url = versionUrl;
    }

    public void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            InputStream inStream = null;
            FileOutputStream fileOutputStream = null;
            try {
            inStream = urlConn.getInputStream();
            // `getContentLength` returns -1 when the server sends no length. The loop check treats
            // that case as "read to end of stream".
            long totalSize = urlConn.getContentLength();

            // If there is no stream, nothing is written, but success (1) is still reported below.
            if (inStream != null) {
                String apkPath = CacheUtil.getApkPath(ZKBCApplication.getInstance(), false);
                if (apkPath == null) {
                    owner.onDownloadResult(-1, 0);
                    return;
                }
                File apkFile = new File(apkPath);
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                    // With `ownerOnly` set to false, the new file becomes readable by every user,
                    // not only the app.
                    apkFile.setReadable(true, false);
                }
                fileOutputStream = new FileOutputStream(apkFile);
                byte[] buf = new byte[1024];
                int len = 0;
                int readCount = 0;
                while ((len = inStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                    readCount += len;
                    // an unknown length (-1) means reading until the end of the stream
                    if (totalSize >= 0 && totalSize <= readCount) {
                        break;
                    }
                }
            }
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                // If `flush` or `close` throws, the outer catch reports -1 instead of 1. The
                // second close in `finally` is harmless because `closeQuietly` ignores errors.
                fileOutputStream.close();
            }
            owner.onDownloadResult(1, 0);
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(inStream);
                urlConn.disconnect();
            }
        } catch (IOException e) {
            owner.onDownloadResult(-1, 0);
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
