package com.bratarel.licai.taskservice;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.util.CacheDirUtils;

class ClearCacheThread extends Thread {
    final CleanCacheService service;

    ClearCacheThread(CleanCacheService arg) {
        service = arg;
    }

    public void run() {
        // 将缓存清除
        CacheDirUtils.clearAppCache(ZKBCApplication.getInstance());
        ZKBCApplication.getInstance().runOnMainThread(new ClearCacheDoneRunnable(this), 0);
    }
}
