package app.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity's window (Activity_base, WebViewOuterActivity). Before
 * API 21 the window has no status bar colour and both calls do nothing.
 */
public class StatusBarUtils {

	public static void setColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT < 21) {
			return;
		}
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		activity.getWindow().setStatusBarColor(color);
	}

	/** Back to the colour the activity's theme gives the status bar. */
	public static void setDefault(Activity activity) {
		if (Build.VERSION.SDK_INT < 21) {
			return;
		}
		TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
		int color = a.getColor(0, Color.BLACK);
		a.recycle();
		setColor(activity, color);
	}
}
