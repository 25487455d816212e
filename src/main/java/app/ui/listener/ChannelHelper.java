/*
 * Resolves the app's distribution channel string and caches it in a static field.
 * getChannelOrDefault tries the cached value first, then a preference saved for the current
 * version code, then a META-INF entry name inside the installed APK, then a_2.b, then the
 * "UMENG_CHANNEL" manifest meta-data. The first non-blank result is stored together with the
 * version code. A stored value is ignored once the version code changes, so each new build
 * resolves its channel again.
 */
package app.ui.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import app.util.DeviceUtils;
import app.util.Logger;
import app.util.StringUtils;
import d.k.a.b.a_2;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    /**
     * Process-wide cache. Once it is non-blank, getChannelOrDefault returns it without touching
     * preferences or the APK.
     */
    public static String channel;

    public static String readApkChannel(Context context, String filePrefix) {
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        String keyName = "META-INF/" + filePrefix;
        ZipFile zipfile = null;
        try {
            // Opens the installed APK as a zip and stops at the first entry whose name starts with
            // META-INF/ plus the prefix. IO errors are logged and reported, and channel stays
            // empty.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                // 获取apk zip的entry元素名称
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith(keyName)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(context, e);
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(context, e);
                }
            }
        }
        // 从文件名中拆分渠道号，有可能没有写渠道号
        String[] items = channel.split("_");
        String result = "";
        if (null != items && items.length >= 2) {
            result = channel.substring(items[0].length() + 1);
        }
        return result;
    }

    public static void saveChannel(Context context, String channelName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cztchannel", channelName);
        editor.putInt("cztchannel_version", getVersionCode(context));
        // commit writes synchronously, so the value is stored before getChannelOrDefault returns.
        editor.commit();
    }


    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(context, e);
            // -1 marks an unknown version, and getSavedChannel then treats nothing as saved.
            return -1;
        }
    }

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "70");
    }

    public static String getChannelOrDefault(Context context, String defaultChannelId) {
        if (StringUtils.isNotBlank(channel))
            return channel;
        channel = getSavedChannel(context);
        if (StringUtils.isBlank(channel)) {
            channel = ChannelHelper.readApkChannel(context, "cztchannel");
        }
        if (StringUtils.isBlank(channel)) {
            channel = a_2.b(context);
        }
        if (StringUtils.isBlank(channel)) {
            channel = readUmengChannel(context);
        }
        if (StringUtils.isNotBlank(channel)) {
            saveChannel(context, channel);
            return channel;
        } else {
            return defaultChannelId;
        }
    }

    public static String readUmengChannel(Context context) {
        return DeviceUtils.getMetaData(context.getApplicationContext(), "UMENG_CHANNEL");
    }

    public static String getSavedChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersionCode = ChannelHelper.getVersionCode(context);
        // Each early "" here makes getChannelOrDefault fall through to the APK and the later
        // sources.
        if (currentVersionCode == -1)
            return "";
        int savedVersionCode = preferences.getInt("cztchannel_version", -1);
        if (savedVersionCode == -1)
            return "";
        // 版本不同，则视为没有已保存的渠道
        if (currentVersionCode != savedVersionCode) {
            return "";
        }
        String savedChannel = preferences.getString("cztchannel", "");
        return savedChannel;
    }
}
