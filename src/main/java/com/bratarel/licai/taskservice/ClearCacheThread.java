/*
 * Clears the app cache off the calling thread, then posts `ClearCacheDoneRunnable` to the main
 * thread with no delay to report it.
 */
package com.bratarel.licai.taskservice;

import com.bratarel.licai.system.ZKBCApplication;
import app.util.CacheUtil;

class ClearCacheThread extends Thread {
    final CleanCacheService service;

    ClearCacheThread(CleanCacheService arg) {
        service = arg;
    }

    public void run() {
        // 将缓存清除
        CacheUtil.clearCache(ZKBCApplication.getInstance());
        ZKBCApplication.getInstance().runDelayedOnMainThread(new ClearCacheDoneRunnable(this), 0);
    }
}
