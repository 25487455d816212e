/*
 * Uses reflection on the input method manager's private view fields, visited in a fixed order, to
 * null out those that hold a view of the given context; a null context or missing service returns
 * at once.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Clears the InputMethodManager's references to views that belong to the given context.
 */

public class InputMethodFixer {

    public static void clearInputMethodFocus(Context context) {
        if (context == null) return;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        for (String key : arr) {
            try {
                Field f = inputManager.getClass().getDeclaredField(key);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object viewObj = f.get(inputManager);
                if (viewObj != null && viewObj instanceof View) {
                    View v = (View) viewObj;
                    // The comparison is by identity, so a view built on a wrapping context counts
                    // as foreign. A foreign view stops the loop and leaves later fields as they
                    // are, while a missing field only prints its trace and the loop goes on.
                    if (v.getContext() != context) {
                        // break out
                        break;
                    } else {
                        f.set(inputManager, null);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


}
