/*
 * Binds view injections for a target from an Activity, a View or a Dialog source, checked in that
 * order.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterBinder {

    public static Unbinder bindTarget(Object target, Object source) {
        if (source instanceof Activity)
            return ButterKnife.bind(target, (Activity) source);
        if (source instanceof View) {
            return ButterKnife.bind(target, (View) source);
        }
        if (source instanceof Dialog) {
            return ButterKnife.bind(target, (Dialog) source);
        }
        // Any other source, including null, binds nothing and gets the empty unbinder, so callers
        // can always call unbind on the result.
        return Unbinder.EMPTY;
    }

}
