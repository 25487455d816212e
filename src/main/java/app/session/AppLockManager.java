/*
 * Manages the per-user gesture lock. It stores and compares a gesture digest in UserRecordTable
 * under the current user id, and decides when to open the verification screen.
 * AppLockLifecycleCallbacks drives the timing through the shared public fields: idleCheckTask
 * stamps lastPauseTime once the process is in the background, and the next activity start passes
 * the elapsed time to shouldLock. The lock screen opens only for a logged-in user who has a saved
 * gesture, and lockEnabled is then cleared so later starts skip the check. Callbacks are attached
 * through setLifecycleRegistered(true), and reset detaches them and discards the singleton.
 */
package app.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.lock.SetGestureActivity;
import com.bratarel.licai.ui.lock.VerifyGestureLockActivity;

import com.bratarel.android.lib.security.RSAUitls;
import app.database.UserRecordTable;
import app.util.Logger;
import app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * description: 应用锁
 */
public final class AppLockManager {
    /**
     * 锁定的最大check系数：锁定时间超过此数值则自动锁定.
     */
    public static final long LOCK_TIMEOUT_MS = 5 * 60 * 1000;

    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so other threads
     * see a fully built object, and reset sets it back to null.
     */
    public static volatile AppLockManager instance;

    public GestureLockHelper gestureHelper;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public Handler handler = new Handler();
    /**
     * Zero means no background stay is pending. idleCheckTask sets it, and the lifecycle callbacks
     * consume it and set it back to zero.
     */
    public long lastPauseTime = 0;
    public boolean lockEnabled = true;

    /**
     * Runs 1.5 s after an activity stops. If no matching process entry is found, the app counts as
     * foreground and no time is stored.
     */
    public Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (isAppInBackground(ZKBCApplication.getInstance())) {
                lastPauseTime = System.currentTimeMillis();
            }
        }
    };

    public static AppLockManager getInstance() {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    instance = new AppLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * The argument is compared with the stored value as is. It matches only when it is given in
     * the form saveGesture stored, the MD5 digest, not the raw pattern. Null or empty input
     * returns false.
     */
    public boolean checkGesture(String gesture) {
        if (TextUtils.isEmpty(gesture)) {
            return false;
        }
        String gestureStr = getGestureHelper().getGesture();
        return gesture.equals(gestureStr);
    }

    public final GestureLockHelper getGestureHelper() {
        if (gestureHelper == null) {
            gestureHelper = new GestureLockHelper();
        }
        return gestureHelper;
    }

    public final String getUserId() {
        return String.valueOf(ZKBCApplication.getInstance().getRegistrationId());
    }

    /**
     * Only builds the callback object, and only once; attaching it to the application happens in
     * setLifecycleRegistered.
     */
    public final void registerLifecycleCallbacks() {
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new AppLockLifecycleCallbacks(this);
    }

    /**
     * The comparison is strict. With the 300000 ms limit, a pause of 360000 ms (six minutes)
     * locks, but exactly 300000 ms does not. Returns true only when the lock screen was launched.
     */
    public final boolean shouldLock(Activity activity, long pauseTimeMs) {
        if (pauseTimeMs > LOCK_TIMEOUT_MS) {
            if (ZKBCApplication.getInstance().isLoggedIn()) {
                return showLockScreen(activity);
            }
        }
        return false;
    }

    public boolean hasGesturePassword() {
        String gestureStr = getGestureHelper().getGesture();
        return !TextUtils.isEmpty(gestureStr);
    }

    /**
     * Detaches the callbacks first, while lifecycleCallbacks still refers to them, then drops all
     * state. The next getInstance builds a new manager with lockEnabled true.
     */
    public void reset() {
        setLifecycleRegistered(false);
        lastPauseTime = 0;
        lifecycleCallbacks = null;
        gestureHelper = null;
        instance = null;
    }

    /**
     * 跳转到手势锁屏界面
     */
    public boolean showLockScreen(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (hasGesturePassword()) {
            // Turning locking off here stops the lifecycle callbacks from triggering again while
            // the verify screen is up. It stays off until setLockEnabled(true) is called.
            setLockEnabled(false);
            getGestureHelper().launchVerify(activity);
            return true;
        }
        return false;
    }

    /**
     * 开启设置手势密码界面
     */
    public void showSetGesture(Context context, String from) {
        if (context == null) {
            return;
        }
        getGestureHelper().launchSetGesture(context, from);
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    public void saveGesture(String gesture) {
        try {
            // Only the digest is passed to storage, never the raw gesture. A failure while hashing
            // or storing is logged and reported to analytics instead of being thrown.
            String gestureEncode = RSAUitls.getMd5(gesture);
            getGestureHelper().storeGesture(gestureEncode);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
    }

    public void clearGesture() {
        // Writes null as the gesture for the current user id.
        getGestureHelper().storeGesture(null);
    }

    public void setLifecycleRegistered(boolean registered) {
        // Unregistering when no callback object was ever created does nothing. Otherwise the
        // object is created on demand and then attached to or detached from the application.
        if (lifecycleCallbacks == null && !registered) {
            return;
        }
        registerLifecycleCallbacks();
        if (!registered) {
            Logger.debug("unregisterActivityLifecycleCallbacks()");
            ZKBCApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            Logger.debug("registerActivityLifecycleCallbacks()");
            ZKBCApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    public final boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // A null process list counts as foreground, so no pause time is recorded.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess == null) {
                continue;
            }
            // Only the entry named after the app's package decides the result. VISIBLE or
            // FOREGROUND importance counts as foreground, and every other importance counts as
            // background.
            if (appProcess.processName.equals(context.getPackageName())) {
                Logger.info("appProcess.importance:" + appProcess.importance);
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Logger.info("前台 " + appProcess.processName);
                    return false;
                } else {
                    Logger.info("后台 " + appProcess.processName);
                    return true;
                }
            }
        }
        // If no entry matches this package, the app is also treated as foreground.
        return false;
    }


    /**
     * Non-static inner class, so it can call the outer getUserId; each operation looks up the id
     * again at the moment it is called.
     */
    private class GestureLockHelper {

        public final void launchVerify(Context context) {
            context.startActivity(new Intent(context, VerifyGestureLockActivity.class));
        }

        public final void launchSetGesture(Context context, String from) {
            Intent intent = new Intent(context, SetGestureActivity.class);
            // The caller's origin is passed to SetGestureActivity as the "_from" extra.
            intent.putExtra("_from", from);
            context.startActivity(intent);
        }

        public final void storeGesture(String gesture) {
            UserRecordTable.getInstance().updateGesture(getUserId(), gesture);
        }

        public final String getGesture() {
            // Without a user id there is no record to read. The empty string makes
            // hasGesturePassword report no gesture and makes checkGesture fail.
            if (StringUtils.isEmptyOrNull(getUserId())) {
                return "";
            }
            return encodeGesture(getUserId());
        }

        /**
         * Reads the stored value for the id without transforming it; hashing already happened in
         * saveGesture.
         */
        public final String encodeGesture(String userId) {
            return UserRecordTable.getInstance().getGesture(userId);
        }

    }
}
