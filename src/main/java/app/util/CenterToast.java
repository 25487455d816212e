/*
 * Shows a custom-layout toast with a message and an optional status icon, always on the main
 * thread. showSuccess, showError and showPlain choose the status and position, and
 * showOnMainThread routes the call to displayToast. displayToast reuses the weakly held toast or
 * gets a new one from createToast. Each display bumps showSerial. Success and error displays
 * schedule a cancel that fires only if no later display has happened since, so an earlier timer
 * never cuts a newer message short.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;

import java.lang.ref.WeakReference;

public class CenterToast {
    public static WeakReference<Toast> toastRef;
    /**
     * Counts displays; it is only touched inside displayToast, which always runs on the main
     * thread.
     */
    private static int showSerial;

    public static void showSuccess(CharSequence text) {
        // Empty or null text is dropped for success and error, while showPlain passes any text
        // through.
        if (TextUtils.isEmpty(text)) return;
        showOnMainThread(text, 0, true, 2);
    }

    public static void showError(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        showOnMainThread(text, 0, true, 1);
    }

    public static void showPlain(CharSequence text) {
        showOnMainThread(text, 0, false, 3);
    }

    public static void showOnMainThread(final CharSequence message, final int duration, final boolean isCenter, final int status) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayToast(message, duration, isCenter, status);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> displayToast(message, duration, isCenter, status));
        }
    }

    public static void displayToast(CharSequence message, int duration, boolean isCenter, int status) {
        Toast toast = toastRef == null ? null : toastRef.get();
        if (toast == null) {
            toast = createToast(message,status);
            toastRef = new WeakReference<>(toast);
        }
        // Example: an error toast gets serial 1, and a plain toast shown 500 ms later gets serial
        // 2. At 1200 ms the error's timer sees 1 != 2 and leaves the plain toast showing.
        final int serial = ++showSerial;
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Non-centered toasts sit 180 dp above the bottom edge, converted to pixels.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(180, ZKBCApplication.getInstance()));
        }
        // The inflated layout must contain toast_message and status_icon; the message is rewritten
        // every time because a reused toast holds the previous text.
        View view = toast.getView();
        ((TextView) view.findViewById(R.id.toast_message)).setText(message);

        ImageView statusIcon = view.findViewById(R.id.status_icon);
        switch (status){
            case 1:{
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.mipmap.error);
                // The Handler binds to the current looper, which is the main one here; error
                // toasts are cancelled after 1200 ms and success toasts after 2000 ms.
                new Handler().postDelayed(()->{
                    if (serial == showSerial && toastRef != null && toastRef.get() != null) {
                        toastRef.get().cancel();
                    }},1200);
                break;
            }
            case 2:{
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.mipmap.suc);
                new Handler().postDelayed(()->{
                    if (serial == showSerial && toastRef != null && toastRef.get() != null) {
                        toastRef.get().cancel();
                    }},2000);
                break;
            }
            default:{
                // Status 3 and any other value hide the icon, so a reused toast does not keep a
                // previous icon.
                statusIcon.setVisibility(View.GONE);
                break;
            }
        }
        toast.show();
    }

    /**
     * Only builds the empty toast and its layout; the message and status parameters are not read
     * here, because displayToast sets the text and icon on every display.
     */
    public static Toast createToast(CharSequence message,int status) {
        Toast toast = new Toast(ZKBCApplication.getInstance());
        LayoutInflater inflater = LayoutInflater.from(ZKBCApplication.getInstance());
        View layout = inflater.inflate(R.layout.layout_toast, null);
        toast.setView(layout);
        return toast;
    }
}
