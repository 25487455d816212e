/*
 * Background service that, on the CLEARCACHE action, starts a CacheCleanThread to clear the app
 * cache; startCleanCache sends that action and is the way to trigger it.
 */
package com.bratarel.licai.taskservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.services.CacheCleanThread;

public class CleanCacheService extends IntentService {

    public CleanCacheService() {
        super("CleanCacheService");
    }

    public static void startCleanCache(Context context) {
        Intent intent = new Intent(context, CleanCacheService.class);
        intent.setAction("com.bratarel.licai.taskservice.action.CLEARCACHE");
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.bratarel.licai.taskservice.action.CLEARCACHE".equals(action)) {
                clearCache();
            }
        }
    }

    /**
     * 清空缓存
     */
    public final void clearCache() {
        // The cleanup runs on its own thread, so onHandleIntent returns before the cache is
        // cleared.
        CacheCleanThread cacheThread = new CacheCleanThread(this);
        cacheThread.start();
    }

}
