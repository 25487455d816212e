/*
 * View helpers that measure a TextView's width under a limit and read the screen width in pixels.
 * They also report through a callback whether the window's display cutout intrudes at the top.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

public class ViewUtils {

	@SuppressWarnings("deprecation")
	public static int measureTextWidth(TextView view, int limitWidth) {
		// AT_MOST lets the text take less than the limit, and the unspecified height lets it wrap
		// freely, so the result is the width actually needed, up to limitWidth.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(limitWidth, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return view.getMeasuredWidth();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// 检测有没有刘海屏
	public static void checkDisplayCutout(final Window window, final CutoutCallback callback) {

		// Cutout APIs exist from API 28, so earlier versions report false at once on the caller's
		// thread.
		if (Build.VERSION.SDK_INT < 28) {
			callback.onResult(false);
			return;
		}
		final View decorView = window.getDecorView();
		// Insets are read in a posted task, after the decor view is attached; null insets throw,
		// the catch absorbs it, and the result is false.
		decorView.post(() -> {
			DisplayCutout displayCutout = null;
			try {

				WindowInsets rootWindowInsets = decorView.getRootWindowInsets();

				displayCutout = rootWindowInsets.getDisplayCutout();

			} catch (Exception e) {

				e.printStackTrace();

			}

			// Only the top safe inset counts, so a cutout on another edge alone reports false.
			if (displayCutout != null) {
				//安全区域距离屏幕左边的距离 SafeInsetLeft
				//安全区域距离屏幕右边的距离 SafeInsetRight
				//安全区域距离屏幕顶部的距离 SafeInsetTop
				//安全区域距离屏幕底部的距离 SafeInsetBottom
				callback.onResult(displayCutout.getSafeInsetTop() > 0);
				return;
			}

			callback.onResult(false);
		});
	}

	public interface CutoutCallback {
		void onResult(boolean result);
	}


}
