/*
 * Wraps the final registration activity's static triggerNavigation call in a Runnable, so the call
 * runs later on whichever thread or handler executes it.
 */
package app.myaccount.listener;

import com.bratarel.licai.ui.myaccount.Activity_RegisterFinal;

public class RegisterFinalRunnable implements Runnable {

    public final Activity_RegisterFinal activity;

    public RegisterFinalRunnable(Activity_RegisterFinal activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity_RegisterFinal.triggerNavigation(activity);
    }
}
