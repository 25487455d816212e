/*
 * Detects the app coming back from the background and asks AppLockManager whether to show the
 * gesture lock. When an activity stops, it schedules AppLockManager's idle check, which records a
 * pause time only if the process has left the foreground. The next activity start turns that time
 * into an elapsed duration and then clears it.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * description: Activity生命周期变化
 */
public class AppLockLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final AppLockManager appLockManager;

    public AppLockLifecycleCallbacks(AppLockManager appLockManager) {
        this.appLockManager = appLockManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While locking is disabled, for example after showLockScreen has launched the verify
        // screen, pause times are neither checked nor cleared.
        if (!appLockManager.lockEnabled) {
            return;
        }
        if (appLockManager.lastPauseTime > 0) {// 从后台返回时检查是否需要锁定
            AppLockManager.getInstance().shouldLock(activity, System.currentTimeMillis() - appLockManager.lastPauseTime);
            // Resetting to zero means each background stay triggers at most one check.
            appLockManager.lastPauseTime = 0;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Removing the pending check first keeps only one queued. If another activity starts
        // within 1.5 s and the process is in the foreground when the check runs, no pause time is
        // recorded.
        appLockManager.handler.removeCallbacks(appLockManager.idleCheckTask);
        appLockManager.handler.postDelayed(appLockManager.idleCheckTask, 1500);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
