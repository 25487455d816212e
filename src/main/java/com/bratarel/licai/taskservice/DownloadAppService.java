/*
 * Base IntentService that downloads a package to the cache and opens the system installer for it.
 * onHandleIntent picks the target path and starts an AppDownloadThread. onDownloadResult then
 * either asks the user through a dialog, when hostContext is set, or calls installApk directly.
 * CheckUpdate extends this class and overrides both entry points while reusing downloadApk,
 * apkPath and installApk.
 */
package com.bratarel.licai.taskservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.bratarel.licai.system.ZKBCApplication;

import app.services.AppDownloadThread;
import app.services.DownloadClickListener;
import app.util.CacheUtil;
import app.util.DialogManager;
import app.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class DownloadAppService extends IntentService {

    public Context hostContext;
    /**
     * Set before the download starts and read by installApk, so an install must follow a download
     * in the same instance.
     */
    public String apkPath;

    public DownloadAppService() {
        super("DownloadAppService");
    }

    public DownloadAppService(String name) {
        super(name);
    }

    public static void initSsl() {
        trustAllCertificates();
    }

    /**
     * Installs a TLS context built with the default key and trust managers as the default socket
     * factory for HttpsURLConnection; failures are logged and reported, not thrown.
     */
    public static void trustAllCertificates() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    public void installApk() {
        final File apkFile = new File(apkPath);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Uri contentUri = FileProvider.getUriForFile(this.getBaseContext(), "com.bratarel.licai.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        this.startActivity(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {

            String versionUrl = intent.getStringExtra("versionUrl");
            String appID = intent.getStringExtra("appID");

            if (versionUrl != null) {
                apkPath = CacheUtil.getFilePath(ZKBCApplication.getInstance(), appID, false);
                downloadApk(versionUrl, apkPath);
            }
        }
    }

    public void downloadApk(String url, String apkPath) {
        AppDownloadThread appThread = new AppDownloadThread(this, url, apkPath);
        appThread.start();
    }

    public void onDownloadResult(int downloadResult, int delayShowTime) {
        // Only a result of 1 is acted on; any other result does nothing here.
        if (downloadResult == 1) {
            if (hostContext != null) {
                DialogManager.showDualButtonDialog(hostContext, "示例理财", " 应用下载完成", "取消", "立即安装", new DownloadClickListener(DownloadAppService.this));
            } else {
                installApk();
            }
        }
    }
}
