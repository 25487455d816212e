/*
 * Does shared lifecycle work for a LifecycleHost held through a weak reference. This covers
 * cancelling its API calls and dialog, page tracking with MobclickAgent, EventBus registration,
 * restoring state from holder events, and closing the keyboard on back. Each method checks that
 * the host has not been collected, so a helper that outlives its host does nothing. The instanceof
 * branches handle Activity_base and BaseFragment hosts.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.bratarel.licai.ui.Activity_base;

import app.chart.BaseFragment;
import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.network.ApiClient;
import app.util.DialogManager;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class ViewLifecycleHelper {

    public WeakReference<LifecycleHost> viewRef;

    public ViewLifecycleHelper(LifecycleHost view) {
        this.viewRef = new WeakReference<LifecycleHost>(view);
    }

    public void releaseResources() {
        if (null != viewRef.get() && null != ApiClient.getInstance((Context) null)) {
            // Passes the host's hashCode, boxed as an Integer, to ApiClient.cancel. Only an
            // Activity_base host also clears the shared DialogManager dialog.
            ApiClient.getInstance((Context) null).cancel(Integer.valueOf(viewRef.get().hashCode()));
        }
        if (null != viewRef.get()) {
            if (viewRef.get() instanceof Activity_base) {
                DialogManager.getInstance().clearDialog();
            } else if (viewRef.get() instanceof BaseFragment) {
            }
        }
    }

    public void onResumeTracking() {
        if (null != viewRef.get()) {
            if (viewRef.get() instanceof Activity_base) {
                // Activities are tracked under getPageName and also get onResume and onPause
                // calls; fragments get only page start and end under getTitle. The same name goes
                // to the start here and to the end in onPauseTracking.
                MobclickAgent.onPageStart(((Activity_base) viewRef.get()).getPageName());
                MobclickAgent.onResume((Activity_base) viewRef.get());
            } else if (viewRef.get() instanceof BaseFragment) {
                MobclickAgent.onPageStart(((BaseFragment) viewRef.get()).getTitle());
            }
        }
    }

    public void onPauseTracking() {
        if (null != viewRef.get()) {
            if (viewRef.get() instanceof Activity_base) {
                MobclickAgent.onPageEnd(((Activity_base) viewRef.get()).getPageName());
                MobclickAgent.onPause((Activity_base) viewRef.get());
            } else if (viewRef.get() instanceof BaseFragment) {
                MobclickAgent.onPageEnd(((BaseFragment) viewRef.get()).getTitle());
            }
        }
    }

    public void registerEventBus() {
        // Both EventBus methods act only while isAlive is true. The isRegistered check avoids
        // EventBus's exception on registering the same subscriber twice.
        if (null != viewRef.get() && viewRef.get().isAlive()) {
            if (!EventBus.getDefault().isRegistered(viewRef.get())) {
                EventBus.getDefault().register(viewRef.get());
            }
        }
    }

    public void unregisterEventBus() {
        if (null != viewRef.get() && viewRef.get().isAlive()) {
            if (EventBus.getDefault().isRegistered(viewRef.get())) {
                EventBus.getDefault().unregister(viewRef.get());
            }
        }
    }

    public void onEvent(ExtrasHolder holder) {
        if (null != viewRef.get()) {
            // The result of restoreState is ignored here, unlike in the ParamsHolder overload.
            viewRef.get().restoreState(holder.bundle);
        }
    }

    /**
     * The sticky event is removed only when restoreState returns true.
     */
    public void onEvent(ParamsHolder e) {
        // A host that returns false leaves the event in EventBus's sticky store, so a later
        // registration can receive it again.
        if (null != viewRef.get() && viewRef.get().restoreState(e.bundle)) {
            EventBus.getDefault().removeStickyEvent(e);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != viewRef.get()) {
            if (viewRef.get() instanceof Activity_base) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //隐藏键盘

                    InputMethodManager imm = (InputMethodManager) ((Activity_base) viewRef.get()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Back is consumed only when a focused view exists: the keyboard is hidden and
                    // the activity finished. With no focus, false lets normal back handling run.
                    if (imm != null && ((Activity_base) viewRef.get()).getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(((Activity_base) viewRef.get()).getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        ((Activity_base) viewRef.get()).finish();
                        return true;
                    }
                }
            } else if (viewRef.get() instanceof BaseFragment) {

            }
        }
        return false;
    }

    public interface LifecycleHost {

        /**
         * Returns whether the bundle was applied; the ParamsHolder path removes its sticky event
         * only on true.
         */
        boolean restoreState(Bundle state);

        /**
         * Gates EventBus registration and unregistration in this helper.
         */
        boolean isAlive();
    }
}
