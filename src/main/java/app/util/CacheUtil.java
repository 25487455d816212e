/*
 * Works out where downloaded update files are stored and clears the app's caches. getApkPath and
 * getFilePath build on getVersionsDir, which creates a "versions" folder either under the app's
 * internal cache or under the root chosen by getCacheRoot. getCacheRoot prefers the external
 * cache, then a storage found by findCacheStorage from the mount table, then the internal cache.
 * findCacheStorage stores its answer in detectedStorageDir, so the table is scanned only once per
 * process. clearCache empties the image memory cache and the network request cache, then deletes
 * the contents of both versions folders.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.common.android.image.loader.ImageLoadHelper;
import app.network.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CacheUtil {

  /**
   * Null until findCacheStorage first finishes; after that it holds the chosen cache path, or an
   * empty string when no candidate worked, and either value makes later calls return at once.
   */
  public static String detectedStorageDir;

  /**
   * With userCacheDir true the internal cache is always used; otherwise the root comes from
   * getCacheRoot. Returns null when the folder is missing and cannot be created.
   */
  public static String getVersionsDir(Context context,boolean userCacheDir) {
    String root;
    if(!userCacheDir){
      root = getCacheRoot(context);
      if (root == null) {
        return null;
      }
    }else {
      root = context.getCacheDir().getAbsolutePath();
    }

    File versions = new File(root, "versions");
    if (!versions.exists()) {
      if (!versions.mkdirs()) {
        return null;
      }
      // Only a folder newly created under the internal cache is opened up, with read and traverse
      // rights for all users rather than just the owner; folders on other storage keep the rights
      // they were created with.
      if (root.equals(context.getCacheDir().getAbsolutePath())) {
        versions.setReadable(true, false);
        versions.setExecutable(true, false);
      }
    }

    return versions.getAbsolutePath();
  }

  // Cache root folder path on android.
  public static String getCacheRoot(Context context) {
    // Order of preference: external cache dir, then a storage detected from the mount table, then
    // the internal cache, so a path is returned in every branch.
    String root;
    // External cache dir, on android {sd-card}/Android/data/{package}/cache
    File extRootDir = context.getExternalCacheDir();
    // If external storage not mounted. (SDCard status not mounted)
    if (extRootDir == null) {
      // Try detect another storage from vold.fstab
      String detStorage = findCacheStorage(context);
      // An empty string from findCacheStorage means no usable storage was found, so this falls
      // through to the internal cache.
      if(!StringUtils.isBlank(detStorage)) {
        root = detStorage;
      }else {
        // getCacheDir() returns root for internal storage (/data/data/package.name/cache).
        File infRootDir = context.getCacheDir();
        root = infRootDir.getAbsolutePath();
      }
    } else {
      root = extRootDir.getAbsolutePath();
    }
    return root;
  }

  /**
   * Takes the third space-separated field of each "dev_mount" line as a mount point, e.g.
   * "dev_mount sd /mnt/ext:auto 9 ..." yields "/mnt/ext" after the colon suffix is cut.
   */
  public static String findCacheStorage(Context context){
    if(detectedStorageDir != null){
      return detectedStorageDir;
    }
    List<String> mounts = null;
    Scanner fb = null;
    try{
      fb = new Scanner(new File("/system/etc/vold.fstab"));
      while (fb.hasNext()) {
        String line = fb.nextLine();
        if (line.startsWith("dev_mount")) {
          String[] frags = line.split(" ");
          // A "dev_mount" line with fewer than three fields throws here; the catch below ends the
          // scan but keeps the mount points already collected.
          String folder = frags[2];
          if(folder.contains(":")) {
            folder = folder.substring(0, folder.indexOf(":"));
          }
          // USB mounts and the primary external storage are skipped; the primary one is the
          // storage whose cache dir just came back null.
          if(folder.contains("usb") || folder.equals(Environment.getExternalStorageDirectory().getPath())) {
            continue;
          }
          if(mounts == null)
          {
            mounts = new ArrayList<>(4);
          }
          mounts.add(folder);
        }
      }
    } catch (Exception ex){
      Logger.error(ex.getMessage());
      MobclickAgent.reportError(context,ex);
    } finally {
      if (fb != null) {
        fb.close();
      }
    }
    // The first mount whose Android/<package>/cache folder already exists or can be created wins;
    // the labelled break leaves both the loop and the block.
    search: {
      if (mounts != null) {
        for (String m : mounts) {
          File cacheCand = new File(m, "Android" + File.separator + context.getPackageName() + File.separator + "cache");
          if (cacheCand.exists()) {
            detectedStorageDir = cacheCand.getAbsolutePath();
            break search;
          } else{
            if(cacheCand.mkdirs()) {
              detectedStorageDir = cacheCand.getAbsolutePath();
              break search;
            }
          }
        }
      }
    }
    // The empty string marks "searched, nothing found", so the table is not read again on later
    // calls.
    if (detectedStorageDir == null){
      detectedStorageDir = "";
    }
    return detectedStorageDir;
  }


  public static String getApkPath(Context context,boolean userCacheDir) {
    return getFilePath(context, "app_update.apk",userCacheDir);
  }

  /**
   * Null when the versions folder cannot be obtained; the file itself is neither created nor
   * checked.
   */
  public static String getFilePath(Context context, String fileName,boolean userCacheDir) {
    String root = getVersionsDir(context,userCacheDir);
    if (root == null) {
      return null;
    }

    return new File(root, fileName).getAbsolutePath();
  }

  public static void clearCache(Context context) {
    ImageLoadHelper.clearMemoryCache();
    ApiClient.getInstance(context).getQueue().getCache().clear();
    // Both lookups go through getVersionsDir, so they create the versions folders if they are
    // missing before clearing them.
    String cacheDir = getVersionsDir(context, true);
    String filesDir = getVersionsDir(context, false);
    File cacheFile = filesDir == null ? null : new File(filesDir);
    deleteRecursively(cacheFile);
    // When getCacheRoot fell back to the internal cache, both paths are the same folder, so the
    // second delete is skipped.
    if (cacheDir != null && (cacheFile == null || !cacheDir.equals(cacheFile.getAbsolutePath()))) {
      File file = new File(cacheDir);
      deleteRecursively(file);
    }
  }

  /**
   * A plain file is deleted; for a directory, each direct entry gets one delete call whose result
   * is ignored, and the directory itself is kept. Null or missing input does nothing.
   */
  public static void deleteRecursively(File file) {
    if (file != null) {
      if (!file.exists()) {
        return;
      }
      if (file.isFile()) {
        file.delete();
      } else {
        String[] files = file.list();
        if (files != null)
          for (String path : files) {
            File item = new File(file.getPath(), path);
            item.delete();
          }
      }
    }

  }
}
