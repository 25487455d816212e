/*
 * Main-thread step after a cache clear: shows a completion toast and resets the shared loading
 * dialog.
 */
package com.bratarel.licai.taskservice;

import android.widget.Toast;

import com.bratarel.licai.system.ZKBCApplication;
import app.util.DialogManager;

class ClearCacheDoneRunnable implements Runnable {
    final ClearCacheThread thread;

    ClearCacheDoneRunnable(ClearCacheThread arg) {
        thread = arg;
    }

    @Override
    public void run() {
        Toast.makeText(ZKBCApplication.getInstance(), "已完成清除缓存！", Toast.LENGTH_LONG).show();
        DialogManager.resetLoading();
    }
}
