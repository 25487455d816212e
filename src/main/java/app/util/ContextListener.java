/*
 * Delay callback that dismisses the loading indicator for its stored context on both success and
 * error, so either outcome ends the loading state.
 */
package app.util;

import android.content.Context;

public final class ContextListener implements DialogManager.DelayTimer.DelayCallback {

    public final Context context;

    public ContextListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess() {
        DialogManager.dismissLoading(context);
    }

    @Override
    public void onError() {
        DialogManager.dismissLoading(context);
    }

}
