/*
 * Turns the ON_START and ON_STOP events of the lifecycle it observes into foreground and
 * background callbacks. The inForeground flag makes each transition fire once, so a repeated event
 * in the same direction does nothing.
 */
package com.bratarel.licai.ui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * 生命周期
 */
public class AppLifecycleHandler implements LifecycleObserver {
    public Boolean inForeground = false;
    public ForegroundListener callback;

    public AppLifecycleHandler(ForegroundListener listener) {
        this.callback = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startSomething() {
        // For example, two ON_START events with no ON_STOP between them call onForeground only
        // once.
        if (!inForeground) {
            inForeground = true;
            // The listener is called without a null check, so it must be supplied to the
            // constructor.
            callback.onForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopSomething() {
        if (inForeground) {
            inForeground = false;
            callback.onBackground();
        }
    }

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }
}
