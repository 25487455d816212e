package app.main.common.preferences;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bratarel.licai.system.ZKBCApplication;

/**
 * Registered by ZKBCApplication.onCreate: keeps ZKBCApplication.currentActivity on the activity
 * last resumed, which isTermAccepted reads.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ZKBCApplication application;

    public ActivityCallbacks(ZKBCApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ZKBCApplication.setCurrentActivity(application, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
