/*
 * Shows plain toasts from any thread while reusing a single Toast object held through a weak
 * reference. The public show methods choose a duration, a centered or bottom position and whether
 * to pad the text. showOnMainThread then either calls displayToast at once or posts it to the main
 * looper. displayToast takes the toast still reachable through toastRef, or makes a new one from
 * the application context, then sets its position, text and padding before showing it.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.system.ZKBCApplication;

import java.lang.ref.WeakReference;

public class AppToast {
    /**
     * Held weakly so the cached toast can be collected; once the reference is cleared, the next
     * display builds a fresh toast.
     */
    public static WeakReference<Toast> toastRef;

    public static void showToast(CharSequence text, boolean longTime) {
        // The longTime flag drives both the duration and the padding, and this path never centers
        // the toast.
        showOnMainThread(text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, false, longTime);
    }

    public static void showBottomShort(CharSequence text) {
        showOnMainThread(text, Toast.LENGTH_SHORT, false, true);
    }

    public static void showOnMainThread(final CharSequence message, final int duration, final boolean isCenter, final boolean isLong) {
        // On the main thread the toast is shown before this returns; from any other thread the
        // work is posted, so the call returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayToast(message, duration, isCenter, isLong);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> displayToast(message, duration, isCenter, isLong));
        }
    }

    public static void showResText(int resId) {
        CharSequence  text = ZKBCApplication.getInstance().getText(resId);
        showBottomShort(text);
    }

    public static void displayToast(CharSequence message, int duration, boolean isCenter, boolean isLong) {
        // toastRef is null before the first display and can be cleared later; in both cases a new
        // toast is created and cached.
        Toast toast = toastRef == null ? null : toastRef.get();
        if (toast == null) {
            toast = Toast.makeText(ZKBCApplication.getInstance(), message, duration);
            toastRef = new WeakReference<>(toast);
        }
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // The toast sits 64 dp above the bottom edge, converted to pixels for the current
            // screen.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(64, ZKBCApplication.getInstance()));
        }
        if (isLong) {
            // Padding is applied only for long toasts, but nothing resets it, so a reused toast
            // view keeps the padding on later short displays.
            applyPadding(toast.getView());
        }
        // A reused toast still holds an earlier message, so the text is set on every display; the
        // text given to makeText matters only for a newly created toast.
        toast.setText(message);
        toast.show();
    }

    public static void showCenter(CharSequence text) {
        showOnMainThread(text, Toast.LENGTH_LONG, true, true);
    }

    /**
     * Walks the view tree depth first and pads every TextView with 4 dp on the sides and 3 dp at
     * the top and bottom. Other leaf views are left unchanged, and a null view, such as a toast
     * without a view, is ignored.
     */
    public static void applyPadding(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyPadding(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            int padding = AppUtils.dpToPx(4, ZKBCApplication.getInstance());
            int paddingVertical = AppUtils.dpToPx(3, ZKBCApplication.getInstance());
            view.setPadding(padding, paddingVertical, padding, paddingVertical);
        }
    }
}
